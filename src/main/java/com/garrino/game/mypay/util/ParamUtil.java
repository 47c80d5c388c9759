/*
 * Joins a map's entries into key=value pairs sorted by key and separated by '&'. For example,
 * {b=2, a=1} gives "a=1&b=2", and an empty map gives an empty string.
 */
package com.garrino.game.mypay.util;

import java.util.Arrays;
import java.util.Map;

public class ParamUtil {
    public static String getSortQueryString(Map<String, String> params) throws Exception{
        Object[] keySet = params.keySet().toArray();
        Arrays.sort(keySet);
        StringBuffer sb = new StringBuffer();
        for(Object key : keySet){
            sb.append(String.valueOf(key)).append("=").append(params.get(String.valueOf(key))).append("&");
        }
        String sorted = sb.toString();
        if(sorted.endsWith("&")) {
            sorted = sorted.substring(0, sorted.length() - 1);
        }

        return sorted;
    }
}
