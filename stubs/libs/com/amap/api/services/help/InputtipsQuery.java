package com.amap.api.services.help;

/**
 * Stand-in for AMap's InputtipsQuery: the text typed so far and the city to prefer (the city only
 * ranks suggestions, it does not limit them).
 */
public class InputtipsQuery {

    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
