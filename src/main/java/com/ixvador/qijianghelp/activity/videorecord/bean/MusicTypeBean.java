/*
 * Turns a JSON reply into a list of music categories, each with an id, a name and a cover image
 * URL. parse reads the "data" array, skips entries that are not objects or have no cover URLs, and
 * keeps only the first entry seen for each name. The list is never cleared, so calling parse again
 * on the same instance appends to the earlier results and checks names against them too.
 */
package com.ixvador.qijianghelp.activity.videorecord.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicTypeBean {


    public ArrayList<TypeBean> datas = new ArrayList<>();

    /**
     * Always returns this, even when the text is not valid JSON; on a JSONException, datas keeps
     * whatever was added before the error.
     */
    public MusicTypeBean parse(String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            JSONArray array = jobj.optJSONArray("data");
            if (array == null || array.length() == 0) return this;
            int len = array.length();

            for (int i = 0; i < len; i++) {
                jobj = array.optJSONObject(i);
                if (jobj == null) continue;
                String name = jobj.optString("name");
                String id = jobj.optString("id_str");

                JSONObject coverObj = jobj.optJSONObject("cover");
                JSONArray cover = coverObj == null ? null : coverObj.optJSONArray("url_list");
                // An entry with no "cover" object or an empty "url_list" is dropped entirely, so
                // every kept category has an image.
                if (cover == null || cover.length() == 0) continue;
                // Only the first URL in the list is used.
                String img = cover.optString(0);
                boolean isHav = true;
                int count = datas.size();
                // Linear scan for an earlier entry with the same name; optString gives "" for a
                // missing name, so all nameless entries share one slot.
                for (int j = 0; j < count; j++) {
                    if (datas.get(j).name.equals(name)) {
                        isHav = false;
                        break;
                    }
                }
                if (isHav) {
                    datas.add(new TypeBean(id, img, name));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return this;
        }
    }

    public class TypeBean {
        public String id;

        public String img;
        public String name;

        public TypeBean(String id, String img, String name) {
            this.id = id;
            this.img = img;
            this.name = name;
        }
    }
}
