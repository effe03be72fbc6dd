package app.text;

import android.content.Context;

import com.cysania.iq.client.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * City list of the address picker (SelectAddressActivity). Each entry of the p9_cities array reads
 * "province,provinceCode;city,cityCode;...". getCities() fills primaryMap (province to its list of
 * cities) and secondaryMap (every city, and each province, to its four-digit code: province code
 * then city code), shown to callers as cityMap and codeMap, and returns the provinces in order.
 */
public final class CipherHelper {

    public final int mode;
    public Context context;
    public HashMap primaryMap;
    public HashMap secondaryMap;
    public HashMap cityMap;
    public HashMap codeMap;

    public CipherHelper(int mode) {
        this.mode = mode;
    }

    public final List getCities() {
        if (primaryMap == null) {
            primaryMap = new HashMap();
        }
        if (secondaryMap == null) {
            secondaryMap = new HashMap();
        }
        ArrayList<String> provinces = new ArrayList<>();
        for (String entry : context.getResources().getStringArray(R.array.p9_cities)) {
            String[] parts = entry.split(";");
            String[] head = parts[0].split(",");
            String province = head[0];
            ArrayList<String> cities = new ArrayList<>();
            for (int i = 1; i < parts.length; i++) {
                String[] city = parts[i].split(",");
                cities.add(city[0]);
                secondaryMap.put(city[0], head[1] + city[1]);
                if (!secondaryMap.containsKey(province)) {
                    secondaryMap.put(province, head[1] + city[1]);
                }
            }
            primaryMap.put(province, cities);
            provinces.add(province);
        }
        cityMap = primaryMap;
        codeMap = secondaryMap;
        return provinces;
    }
}
