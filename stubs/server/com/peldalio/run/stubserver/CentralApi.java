// Stand-in for the central service (client token, school list, school IP) and the WeChat sign-in service.
package com.peldalio.run.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.peldalio.run.stubserver.StubServer.*;

final class CentralApi {
    private CentralApi() {}

    static void register() {
        openRoute(CENTRAL, "/connect/token", StubServer::token);
        route(CENTRAL, "/api/Org/Paging", r -> {
            int size = r.body.getIntValue("pagesize") > 0 ? r.body.getIntValue("pagesize") : 20, page = Math.max(1, r.body.getIntValue("pageindex"));
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject o : list("orgs")) all.add(school(o));
            JSONObject out = rows(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
            out.put("total", all.size());
            return out;
        });
        route(CENTRAL, "/api/Setting/QueryOrgIp", r -> obj("ip", need("orgs", "pk", r.s("fk_org"), "学校不存在").getString("ip")));
        openRoute(WX, "/sns/oauth2/access_token", r -> {
            JSONObject app = db.getJSONObject("wechat");
            if (!app.getString("appid").equals(r.params.get("appid")) || !app.getString("secret").equals(r.params.get("secret")))
                return new Raw(200, obj("errcode", 40125, "errmsg", "invalid appsecret"));
            String union = wxCodes.remove(String.valueOf(r.params.get("code")));
            if (union == null) return new Raw(200, obj("errcode", 40029, "errmsg", "invalid code"));
            // The openid is derived from the union id's hash, so it is the same for every appid,
            // whereas WeChat issues a separate openid for each app a user signs into.
            String at = "wxat-" + newPk("t"), openid = "openid-" + Integer.toHexString(union.hashCode());
            wxTokens.put(at, union);
            return new Raw(200, obj("access_token", at, "expires_in", 7200, "refresh_token", "wxrt-" + at, "openid", openid, "scope", "snsapi_userinfo", "unionid", union));
        });
        openRoute(WX, "/sns/userinfo", r -> {
            String union = wxTokens.get(String.valueOf(r.params.get("access_token")));
            if (union == null || !("openid-" + Integer.toHexString(union.hashCode())).equals(r.params.get("openid")))
                return new Raw(200, obj("errcode", 40001, "errmsg", "invalid credential"));
            JSONObject u = user(union);
            return new Raw(200, obj("openid", r.params.get("openid"), "nickname", u == null ? "微信用户" : u.getString("nickname"), "sex", 0, "headimgurl", "", "unionid", union));
        });
    }

    /** A school in the SchoolList shape. */
    static JSONObject school(JSONObject o) {
        return obj("pk", o.getString("pk"), "name", o.getString("name"), "createTime", o.getString("createTime"), "nature", o.getIntValue("nature"),
                "natureText", o.getString("natureText"), "ogrLvl", o.getIntValue("ogrLvl"), "ogrLvlText", o.getString("ogrLvlText"), "region", o.getString("region"));
    }
}
