// Stand-in for the AMap search SDK (com.amap.api.services.core.SuggestionCity): another city where a POI
// search keyword has matches. See poisearch.PoiSearch for why a stand-in is used.
package com.amap.api.services.core;

public class SuggestionCity {
    private final String cityName;
    private final String cityCode;
    private final int suggestionNum;

    public SuggestionCity(String cityName, String cityCode, int suggestionNum) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.suggestionNum = suggestionNum;
    }

    @Override
    public String toString() {
        return cityName + "(" + cityCode + "): " + suggestionNum;
    }
}
