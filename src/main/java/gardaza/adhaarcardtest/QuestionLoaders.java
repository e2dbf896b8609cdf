/*
 * Reads quiz questions from app assets into Question objects. One method parses a comma-separated
 * file into a flat list. The other reads the first sheet of an Excel workbook chosen by the
 * question language and groups the questions by module name in a map, the shape that
 * QuestionList.setQuestions takes. Both methods catch their errors and return whatever was
 * collected before the failure.
 */
package gardaza.adhaarcardtest;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Row;

public class QuestionLoaders {
    /**
     * Builds a flat list, with no module set, from the asset "QuestionAnswers.csv".
     */
    static ArrayList<Question> questions(Context context) {
        ArrayList<Question> allQuestions = new ArrayList<Question>();
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        try {
            is = assetManager.open("QuestionAnswers.csv");
        } catch (IOException e) {
            e.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(is, Charset.forName("UTF-8")));
        String line = "";
        try {
            while ((line = reader.readLine()) != null) {
                // A plain split means a comma inside a field raises the token count, so that line
                // is dropped by the length check.
                String[] tokens = line.split(",");
                // Only lines with exactly eight fields become questions. Field 1 is the text,
                // fields 3 to 6 are the four options and field 7 is the answer key; fields 0 and 2
                // are not read.
                if(tokens.length == 8)
                {
                    Question question = new Question(4);
                    question.setQuestion(tokens[1]);
                    question.setAnswerOption(0, tokens[3]);
                    question.setAnswerOption(1, tokens[4]);
                    question.setAnswerOption(2, tokens[5]);
                    question.setAnswerOption(3, tokens[6]);
                    // A key that is not an integer throws out of the loop into the general catch,
                    // so the rest of the file is not read but earlier questions are kept.
                    question.setAnswerKey(Integer.parseInt(tokens[7]));
                    allQuestions.add(question);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing in finally releases the reader both at a normal end and after an error.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return allQuestions;
    }



    /**
     * Returns a map from module name to its questions in sheet order. Any exception, including a
     * missing asset, ends the read and returns the map built so far, which may be empty.
     */
    static HashMap<String, ArrayList<Question>> questionsFromExcel(Context context) {
        HashMap<String, ArrayList<Question>> allQuestions = new HashMap<String, ArrayList<Question>> ();
        try
        {
            AssetManager assetManager = context.getAssets();
            // The asset name is the question-language value followed by "_sheet.xls", so each
            // language needs its own workbook.
            String filename = ApplicationSettings.getQuesLanguage(context) + "_sheet.xls";
            InputStream myInput = assetManager.open(filename);
            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
            HSSFSheet mySheet = myWorkBook.getSheetAt(0);
            Iterator<Row> rowIter = mySheet.rowIterator();
            while(rowIter.hasNext()) {


                HSSFRow myRow = (HSSFRow) rowIter.next();
                // Skip header rows
                if (myRow.getCell(0).toString().equals("SrNo")) {
                    continue;
                }

                String questionStr = myRow.getCell(1).toString();
                // An empty question marks the end of the sheet
                if (questionStr.isEmpty()) {
                    break;
                }
                String module = myRow.getCell(2).toString();
                // Removes literal "<br>" tags from the question text.
                questionStr = questionStr.replace("<br>", "");

                // The cell text is parsed as a float and cut to an int because numeric cells print
                // with a decimal part; for example, "3.0" becomes 3.
                int answerKey = (int) Float.parseFloat(myRow.getCell(7).toString().trim());

                Question question = new Question(4);
                question.setQuestion(questionStr);
                question.setAnswerKey(answerKey);
                // Columns 3 to 6 hold the four options, while column 0 is used only for the header
                // check.
                question.setAnswerOption(0, myRow.getCell(3).toString());
                question.setAnswerOption(1, myRow.getCell(4).toString());
                question.setAnswerOption(2, myRow.getCell(5).toString());
                question.setAnswerOption(3, myRow.getCell(6).toString());
                question.setModule(module);
                // The first question of a module creates its list, so each module key maps to a
                // list with at least one question.
                if (allQuestions.containsKey(module) == false) {
                    allQuestions.put(module, new ArrayList<Question>());
                    allQuestions.get(module).add(question);
                } else {
                    allQuestions.get(module).add(question);
                }
            }

        }catch (Exception e){e.printStackTrace(); }

        return allQuestions;
    }

}
