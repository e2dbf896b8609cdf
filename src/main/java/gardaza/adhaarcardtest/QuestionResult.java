/*
 * Holds one row of a finished test: the question text, its outcome and the right answer. It is a
 * Parcelable so that a list of rows can travel in an Intent's "resultDetails" extra to the result
 * screen.
 */
package gardaza.adhaarcardtest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answered or skipped test question as the result screen lists it; status -1 means skipped,
 * 0 wrong and 1 correct.
 */
public class QuestionResult implements Parcelable {

    private String questionTxt;
    private int status;
    private String correctAnswer;

    public QuestionResult(String questionTxt, int status, String correctAnswer) {
        this.questionTxt = questionTxt;
        this.status = status;
        this.correctAnswer = correctAnswer;
    }

    public String getQuestionTxt() {
        return questionTxt;
    }

    public int getStatus() {
        return status;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel, because a Parcel holds
        // values by position, not by name.
        dest.writeString(questionTxt);
        dest.writeInt(status);
        dest.writeString(correctAnswer);
    }

    public static final Parcelable.Creator<QuestionResult> CREATOR = new Parcelable.Creator<QuestionResult>() {
        @Override
        public QuestionResult createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in the same text, int,
            // text order as the writes.
            return new QuestionResult(in.readString(), in.readInt(), in.readString());
        }

        @Override
        public QuestionResult[] newArray(int size) {
            return new QuestionResult[size];
        }
    };
}
