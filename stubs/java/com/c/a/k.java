// Stand-in for an obfuscated copy of Gson (com.google.gson.Gson) that two old search screens name
// com.c.a.k: a(json, type) is fromJson(json, type). It hands the work to the served Gson.
package com.c.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class k {

    private final Gson gson = new Gson();

    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
