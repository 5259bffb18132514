/*
 * Produces fake video data for screens under development. It can pick a random URL from a fixed
 * list, build a frame-image URL from a video URL, and build ten feed items that differ only in
 * their randomly chosen video. All randomness comes from one shared Random, so repeated calls give
 * varying picks.
 */
package com.ixvador.qijianghelp.utils;

import com.ixvador.qijianghelp.bean.VideoZoneBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TestDataUtils {

    private static Random random = new Random();

    public static String[] videos = new String[]{"http://media.example/uploads/20200109/FhLectPDAoPp8oZ2MCVB_m34_nRL.mp4",
            "http://media.example/uploads/20200105/Ft64EuPNvkLeV21MaPb3DBfzCw62.mp4",
            "http://media.example/uploads/20200104/FtuP7v4sWMGwIHU6I0ILXJegdlbN.mp4",
            "http://media.example/space/20191106/84b5cac4-9bec-4c3d-b948-fbc161188c18.mp4",
            "http://media.example/space/20191105/098c1b17-63dc-4684-b956-8e48b6cc49e2.mp4",
            "http://media.example/space/20191102/0741c7be-faf3-4b43-9bad-f2e9c5dda649.mp4",
            "http://media.example/space/20191102/50213e0e-e084-4cb9-8461-ae0af6e7ca2c.mp4",
            "http://media.example/space/20191101/f5792be6-84dc-4259-9747-62fc9761ee66.mp4",
            "http://media.example/space/20191101/a2a9ebc1-c6d1-4753-b7ed-1009cd2725b6.mp4",
            "http://media.example/space/20191025/416b980f-9c54-4aaf-8590-017c5f254439.mp4",
            "http://media.example/space/20190810/62209375-609f-4fd2-a10d-55bd6f0a37ad.mp4"
    };

    public static String getTestVideoUrl() {
        // nextInt(length) yields 0 to length-1, so with the eleven entries here the index runs
        // from 0 to 10 and stays in range if the array changes size.
        return videos[random.nextInt(videos.length)];
    }

    public static String getVideoFirstImg(String videoUrl) {
        // Only joins a fixed query suffix onto the URL and fetches nothing; a null URL gives a
        // string starting with "null".
        return videoUrl + "?vframe/png/offset/0";
    }

    public static List<VideoZoneBean> getTestVideoData() {
        // Each call returns a new list of exactly ten items. All items share the same music
        // string, while each draws its own video, so two items can get the same URL.
        List<VideoZoneBean> list = new ArrayList<>();
        String sss = "\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2\u6b4c\u66f2";
        for (int i = 0; i < 10; i++) {
            VideoZoneBean videoZoneBean = new VideoZoneBean();
            videoZoneBean.setTitle("哦哦哦哦哦哦哦哦哦哦哦哦");
            videoZoneBean.setMusic(sss);
            videoZoneBean.setVideo(getTestVideoUrl());
            videoZoneBean.setAvatar("https://p1-dy.byteimg.com/aweme/200x200/ies-music/taihe/cover/ef6f549c8f4ba4eccd07a9237ad84b74.jpeg");
            videoZoneBean.setNickname("小飞侠");
            list.add(videoZoneBean);
        }
        return list;
    }
}
