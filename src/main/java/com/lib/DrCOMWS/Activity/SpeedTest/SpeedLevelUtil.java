/*
 * Converts a speed to a percentage by linear interpolation inside one of twelve speed bands, each
 * tied to its own percentage band.
 */
package com.lib.DrCOMWS.Activity.SpeedTest;

public class SpeedLevelUtil {

    /**
     * The four arrays are parallel: band i maps speeds minSpds[i]..maxSpds[i] onto percentages
     * minPects[i]..maxPects[i].
     */
    private static float[] minSpds={1, 151, 301, 451, 601, 751, 851, 951, 1510, 2510, 3510, 5000};
    //上述速度范围对应的 下面信号百分比
    private static float[] maxSpds={150, 300, 450, 600, 750, 850, 950, 1500, 2500, 3500, 4900, 10240};
    private static float[] minPects={5f, 10f, 20f, 30f, 40f, 50f, 60f, 70f, 80f, 90f, 96f, 98f};
    private static float[] maxPects={9.9f, 19.9f, 29.9f, 39.9f, 49.9f, 59.9f, 69.9f, 79.9f, 89.9f, 95.9f, 97.9f, 99f};

    /**
     *  返回  速度   对应的信号百分比
     */
    public static float getSpeedPercent(float spd){

        if(spd<=0)
            return 0;

        // Above the last band the result is 99.9, just over that band's 99 top. Speeds between 0
        // and 1 clamp up to 5.
        if(spd>10240)
            return 99.9f;

        for (int i = 0; i < maxSpds.length; i++) {
            if (spd <= maxSpds[i] || (i + 1 < minSpds.length && spd < minSpds[i + 1])) {

                //根据 速度的范围 累积
                float k = (maxPects[i]-minPects[i])/(maxSpds[i]-minSpds[i]);

                // For example, 225 in band 151–300 gives 10 + (9.9/149)×74 ≈ 14.9. Gap speeds like
                // 4950 take the nearest edge of the band below.
                float s = Math.min(Math.max(spd, minSpds[i]), maxSpds[i]);
                float calcPecet = k*(s-minSpds[i])+minPects[i];

                return calcPecet;
            }
        }

        // Reached only for NaN, because every comparison with it fails.
        return 0;
    }

}
