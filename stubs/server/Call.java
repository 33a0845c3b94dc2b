package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One call to the stand-in backend: its decrypted parameters and the user its token names. */
final class Call {
    final JsonObject params;
    final String token;
    /** The caller, or null when the token names no one. */
    final User user;

    Call(Backend backend, JsonObject params, String token) {
        this.params = params;
        this.token = token;
        Integer id = backend.tokens.get(token);
        this.user = id == null ? null : backend.users.get(id);
    }

    String str(String key) {
        JsonElement e = params.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    long num(String key) {
        try {
            return Long.parseLong(str(key));
        } catch (NumberFormatException e) {
            throw Backend.fail("参数错误：" + key);
        }
    }

    boolean flag(String key) {
        return Boolean.parseBoolean(str(key));
    }

    /** The caller; a call that needs a login fails with code "401" without one. */
    User need() {
        if (user == null) {
            throw new Backend.Fail("401", token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
        }
        return user;
    }
}
