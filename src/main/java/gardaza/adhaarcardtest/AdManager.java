/*
 * Rate-limits ad display through one lazily created, synchronized singleton: timeToShowAd answers
 * true on the first call, when forced, or once more than 30 seconds have passed since the last
 * true answer, and each true answer restarts the timer.
 */
package gardaza.adhaarcardtest;

import android.util.Log;

import java.util.Date;

public class AdManager {
    static private AdManager singleton = null;
    private Date m_Date= null;

    private static final int AD_TIME_DIFF = 30*1000; // 30 seconds

    private AdManager()
    {

    }

    static public synchronized  AdManager getObject()
    {
        if(singleton == null)
            singleton = new AdManager();
        return  singleton;
    }


    boolean timeToShowAd(boolean bForce)
    {
        boolean bTimeToShow = false;

        if(bForce)
        {
            m_Date = new Date();
            bTimeToShow = true;
        }
        else
        {
            if(m_Date == null)
            {
                m_Date = new Date();
                bTimeToShow = true;
            }
            else
            {
                Date current = new Date();

                // The difference is absolute, so a clock moved backwards also counts. For example,
                // with the last true answer at 0 ms, a call at 20000 ms gives false and a call at
                // 31000 ms gives true.
                long diff = Math.abs(current.getTime() - m_Date.getTime());

                Log.d("adhaar", String.valueOf(diff));
                if(diff > AD_TIME_DIFF)
                {
                    m_Date = new Date();
                    bTimeToShow = true;
                }

            }
        }

        return bTimeToShow;
    }
}
