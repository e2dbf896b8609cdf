/*
 * Maps the localized display names of English and Hindi to the codes "en" and "hi", and keeps the
 * names in a list used to fill spinners.
 */
package gardaza.adhaarcardtest;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Languages {

    HashMap<String,String> languagesMap = new HashMap<>();
    ArrayList<String> languages = null;
    public Languages(Context context)
    {
        languagesMap.put(context.getResources().getString(R.string.english) , "en");
        languagesMap.put(context.getResources().getString(R.string.hindi) , "hi");
        languages = new ArrayList<String>();

        Set<Map.Entry<String, String>> set = languagesMap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = set.iterator();


        System.out.println("HashMap Key-Value Pairs : ");

        // The list follows HashMap iteration order, which is unspecified, so the names may not
        // appear in the order they were put.
        while(iterator.hasNext()) {
            Map.Entry<String, String> me = iterator.next();

            languages.add(me.getKey());
        }

    }

    public String getLanguageKey(String key)
    {
        // Returns null for a name not in the map; a name is a key only if it matched one of the
        // string resources when this object was built.
        if(languagesMap.containsKey(key))
            return languagesMap.get(key);
        return null;
    }

    public Set<String> getAllLanguages()
    {
        return languagesMap.keySet();
    }

    public ArrayList<String> getLanguagesCanBeSet()
    {
        return languages;
    }
}
