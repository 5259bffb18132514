/*
 * Turns a JSON reply into a flat list of MusicItemBean, one per object in the "data" array. Unlike
 * the category parser, it keeps no names out and drops no entries for missing fields; absent parts
 * become empty strings. Repeated parse calls append to the same list.
 */
package com.ixvador.qijianghelp.activity.videorecord.bean;

import com.ixvador.qijianghelp.activity.videorecord.music.MusicItemBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicTypeListBean {


    public ArrayList<MusicItemBean> datas = new ArrayList<>();

    /**
     * Always returns this; a JSONException leaves datas holding only the items parsed before it.
     */
    public MusicTypeListBean parse(String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            JSONArray array = jobj.optJSONArray("data");
            if (array == null || array.length() == 0) return this;
            int len = array.length();


            for (int i = 0; i < len; i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) continue;

                JSONObject cover = item.optJSONObject("cover_thumb");
                JSONObject music = item.optJSONObject("play_url");
                // A missing "play_url" or "cover_thumb" object yields "" rather than skipping the
                // item.
                String musicStr = music == null ? "" : music.optString("uri");
                String coverUri = cover == null ? "" : cover.optString("uri");
                // Duration is kept as text; a missing value becomes "0", and 42 becomes "42".
                String duration = "" + item.optInt("duration", 0);
                String name = item.optString("title");
                String auth=item.optString("author");
                // Argument order here must match the MusicItemBean constructor: title, author,
                // cover uri, duration, play uri.
                datas.add(new MusicItemBean(name,auth,coverUri,duration,musicStr));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return this;
        }
    }

}
