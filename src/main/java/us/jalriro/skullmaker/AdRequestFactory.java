/*
 * Builds the ad request for loading ads, registering the emulator and a fixed list of device IDs
 * as test devices so they get test ads instead of live ones.
 */
package us.jalriro.skullmaker;

import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {

    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("FE13634D5CA3CA07432E3BD54D3378FA")
                .addTestDevice("61EB3C00655127E3BF54948BE824A868")
                .addTestDevice("B79160DD58C71E6E01DEEB5F1A1F7088")
                .build();
    }
}
