/*
 * Holds a constant JSON string with only a data array of two entries, each with a title and a type
 * of "1" or "2".
 */
package com.branelix.youpin.json.shop;

public class ShopRenovationTypesettingListJson {
    public static final String str ="{\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"title\": \"排版1\",\n" +
            "            \"type\": \"1\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"title\": \"排版2\",\n" +
            "            \"type\": \"2\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";
}
