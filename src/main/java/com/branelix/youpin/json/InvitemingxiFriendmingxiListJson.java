/*
 * Holds a JSON response as a constant string: success codes and a data array with one record of
 * user, parent and commission fields.
 */
package com.branelix.youpin.json;

public class InvitemingxiFriendmingxiListJson {
    /**
     * Each value is a JSON string, including numbers such as commission_amount; only total is a
     * bare number.
     */
    public static final String str ="{\n" +
            "    \"return_code\": \"success\",\n" +
            "    \"return_message\": \"success\",\n" +
            "    \"total\": 2,\n" +
            "    \"title\": \"\",\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"user_id\": \"53793\",\n" +
            "            \"parent_id\": \"0\",\n" +
            "            \"commission_amount\": \"0.00\",\n" +
            "            \"true_name\": \"本地测试\",\n" +
            "            \"status\": \"1\",\n" +
            "            \"username\": \"13000000000\",\n" +
            "            \"time\": \"2019-08-06 09:12:17\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";
}
