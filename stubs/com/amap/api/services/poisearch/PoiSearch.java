// Stand-in for the AMap search SDK (com.amap.api.services.poisearch.PoiSearch). The served SDK asks AMap's
// cloud, which cannot be reached here, so this one searches a small data file of places in a few cities:
// the classpath resource com/amap/api/services/poi-data.tsv (source: stubs/com/amap/api/services/), or the
// file named by the Java system property amap.poi.data. Columns, tab-separated: id, name, address,
// latitude, longitude, province, city, cityCode, adCode, district, type.
// A place matches when every space-separated word of the keyword is in its name, address or type (names
// first in the result), the category (if any) is in its type, and the query's city (name with or without
// 市, cityCode or adCode; empty for the whole country) is its city. As with the cloud service, a search
// of the whole country that hits several cities, or of a city with no hits, lists no places but names the
// cities that have some (getSearchSuggestionCitys). Pages start at 1 (lower numbers mean page 1), 20 places
// a page. The result reaches the listener on the main looper with code 1000, or 1901 when both
// keyword and category are empty.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PoiSearch {

    public static final String DATA_SETTING = "amap.poi.data";
    private static final String DATA_RESOURCE = "com/amap/api/services/poi-data.tsv";
    private static final int PAGE_SIZE = 20;

    private static List<String[]> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageNum = 1;

        public Query(String query, String ctgr, String city) {
            this.queryString = query == null ? "" : query;
            this.category = ctgr == null ? "" : ctgr;
            this.city = city == null ? "" : city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        Query copy() {
            Query copy = new Query(queryString, category, city);
            copy.pageNum = pageNum;
            return copy;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return queryString.equals(q.queryString) && category.equals(q.category) && city.equals(q.city)
                    && pageNum == q.pageNum;
        }

        @Override
        public int hashCode() {
            return ((queryString.hashCode() * 31 + category.hashCode()) * 31 + city.hashCode()) * 31 + pageNum;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query asked = query.copy();
        handler.post(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code;
                try {
                    result = search(asked);
                    code = AMapException.CODE_AMAP_SUCCESS;
                } catch (AMapException e) {
                    code = e.getErrorCode();
                }
                if (listener != null) {
                    listener.onPoiSearched(result, code);
                }
            }
        });
    }

    private static PoiResult search(Query q) throws AMapException {
        String keyword = q.queryString.trim().toLowerCase(Locale.ROOT);
        String category = q.category.trim();
        if (keyword.isEmpty() && category.isEmpty()) {
            throw new AMapException("无效的参数 - keyword and category are both empty",
                    AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        String[] words = keyword.split("\\s+");
        List<String[]> matches = new ArrayList<>();
        List<String[]> addressMatches = new ArrayList<>();
        for (String[] p : loadPlaces()) {
            if (!category.isEmpty() && !anyIn(category.split("\\|"), p[10])) {
                continue;
            }
            if (allIn(words, p[1])) {
                matches.add(p);
            } else if (allIn(words, p[1] + " " + p[2] + " " + p[10])) {
                addressMatches.add(p);
            }
        }
        matches.addAll(addressMatches);

        String city = q.city.trim();
        List<String[]> hits = new ArrayList<>();
        Map<String, List<String[]>> byCity = new LinkedHashMap<>();
        for (String[] p : matches) {
            if (city.isEmpty() || inCity(city, p)) {
                hits.add(p);
            }
            if (!byCity.containsKey(p[6])) {
                byCity.put(p[6], new ArrayList<String[]>());
            }
            byCity.get(p[6]).add(p);
        }
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (city.isEmpty() ? byCity.size() > 1 : hits.isEmpty()) {
            for (List<String[]> inOneCity : byCity.values()) {
                String[] p = inOneCity.get(0);
                suggestions.add(new SuggestionCity(p[6], p[7], inOneCity.size()));
            }
            hits.clear();
        }

        int size = PAGE_SIZE;
        int from = (Math.max(q.pageNum, 1) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < hits.size() && i < from + size; i++) {
            String[] p = hits.get(i);
            PoiItem item = new PoiItem(p[0], new LatLonPoint(Double.parseDouble(p[3]), Double.parseDouble(p[4])), p[1], p[2]);
            page.add(item);
        }
        return new PoiResult(q, page, suggestions);
    }

    private static boolean allIn(String[] words, String text) {
        String t = text.toLowerCase(Locale.ROOT);
        for (String w : words) {
            if (!w.isEmpty() && !t.contains(w)) {
                return false;
            }
        }
        return true;
    }

    private static boolean anyIn(String[] words, String text) {
        for (String w : words) {
            if (!w.trim().isEmpty() && text.contains(w.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean inCity(String city, String[] p) {
        String name = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        String placeCity = p[6].endsWith("市") ? p[6].substring(0, p[6].length() - 1) : p[6];
        return name.equals(placeCity) || city.equals(p[7]) || city.equals(p[8]);
    }

    private static synchronized List<String[]> loadPlaces() throws AMapException {
        if (places != null) {
            return places;
        }
        String file = System.getProperty(DATA_SETTING);
        List<String[]> list = new ArrayList<>();
        try (InputStream in = file != null ? new FileInputStream(file)
                : PoiSearch.class.getClassLoader().getResourceAsStream(DATA_RESOURCE)) {
            if (in == null) {
                throw new AMapException("POI data " + DATA_RESOURCE + " is not on the class path",
                        AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] p = line.split("\t", -1);
                if (p.length < 11) {
                    throw new AMapException("bad POI data line: " + line, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
                }
                list.add(p);
            }
        } catch (IOException e) {
            throw new AMapException("POI data cannot be read: " + e, AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR);
        }
        if (file == null) {
            places = list;
        }
        return list;
    }
}
