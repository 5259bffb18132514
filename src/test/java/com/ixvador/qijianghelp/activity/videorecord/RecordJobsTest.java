/*
 * Tests the video recording flow from the record tab through editing, music, album import and
 * publishing. run() moves the main looper's clock, which drives the recorder's timer, so every
 * recorded length comes from run calls and the 600 ms that each tap waits first. press() clears
 * the two click guards' static last-click times so back-to-back clicks are not dropped.
 * editScreen() records a 6 s clip and returns the editor that opens. The tests also cover failed
 * uploads, the live-stream right, pausing across leaving the app, the default length and length
 * limits.
 */
package com.ixvador.qijianghelp.activity.videorecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixvador.qijianghelp.BackendTest;
import com.google.gson.JsonObject;
import com.ixvador.qijianghelp.MainActivity;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.videorecord.cut.TCVideoCutActivity;
import com.ixvador.qijianghelp.activity.videorecord.music.MusicAdapter;
import com.ixvador.qijianghelp.activity.videorecord.music.SelectMusicActivity;
import com.ixvador.qijianghelp.activity.videorecord.view.ReleaseVideoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ixvador.qijianghelp.utils.AppConfig;
import com.ixvador.qijianghelp.utils.ButtonHelper;
import com.ixvador.qijianghelp.utils.UserHelper;
import com.ixvador.qijianghelp.utils.VideoEditUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.koloce.kulibrary.utils.ButtonUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import com.tencent.ugc.TXVideoInfoReader;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import server.State;

public class RecordJobsTest extends BackendTest {
    /** Lets the recorder's clock run. */
    private static void run(long ms) {
        // idleFor runs every task that comes due on the main looper within the given time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap long after the last one: the click guards read the wall clock, which the looper's doesn't move. */
    private static void tap(Activity activity, int id) {
        run(600);
        press(activity.findViewById(id));
    }

    private static void press(View view) {
        // Zeroing both guards' last-click times lets this click through however recently the last
        // one ran.
        ReflectionHelpers.setStaticField(ButtonUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ButtonHelper.class, "lastClickTime", 0L);
        view.performClick();
        // Runs whatever the click posted before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private VideoRecordActivity recordScreen(String phone) {
        click(login(phone), R.id.tabRecord);
        return started(VideoRecordActivity.class);
    }

    /** Records a 6 s clip from the start and returns the edit screen the app opens. */
    private VideoEditActivity editScreen(String phone) {
        VideoRecordActivity record = recordScreen(phone);
        // The first tap starts recording, the 6000 ms run lets it grow, and the done tap ends it.
        tap(record, R.id.record_view);
        run(6000);
        tap(record, R.id.record_btn_done);
        return started(VideoEditActivity.class);
    }

    @Test
    public void editsWithTheSheetsAndGeneratesTheVideo() {
        VideoEditActivity edit = editScreen("13800000102");
        // Each of the three sheets opens as a dialog. The test picks its second item, then closes
        // it.
        for (int sheet : new int[]{R.id.btn_beauty, R.id.btn_filter, R.id.btn_special}) {
            click(edit, sheet);
            RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.bottomRecycler);
            // The dialog's list has no size in the test, so it is measured and laid out by hand to
            // get child rows.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 300);
            list.getChildAt(1).performClick();
            ShadowDialog.getLatestDialog().dismiss();
        }
        click(edit, R.id.control_layout);
        click(edit, R.id.btn_back);
        // Back asks for confirmation before dropping the edit. Dismissing the dialog keeps the
        // editor open.
        assertEquals("确定放弃本次编辑吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.contextText)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        click(edit, R.id.btn_next);
        // Next is disabled while the video is being generated.
        assertFalse(edit.findViewById(R.id.btn_next).isEnabled());
        ReleaseVideoActivity release = started(ReleaseVideoActivity.class);
        assertEquals("视频生成成功", toast());
        // The clip covers the 6000 ms run plus the done tap's 600 ms wait, about 6600 ms, which is
        // within 200 of 6500.
        assertEquals(6500, TXVideoInfoReader.getInstance(release).getVideoFileInfo(release.getIntent().getStringExtra("videoPath")).duration, 200);
        assertTrue(new File(release.getIntent().getStringExtra("coverPath")).isFile());
    }

    @Test
    public void publishesTheVideoToTheWorksAndTheFeed() {
        click(editScreen("13800000103"), R.id.btn_next);
        ReleaseVideoActivity release = started(ReleaseVideoActivity.class);
        type(release, R.id.mContentEv, "江边散步");
        click(release, R.id.btnSubmit);
        started(MainActivity.class);
        assertEquals("发布成功", toast());
        String me = server.state().account("13800000103").id;
        // The user's first work carries the typed title.
        JsonObject works = call("getUserVideo", "user_id", me).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("江边散步", works.get("title").getAsString());
        JsonObject feed = call("getVideoInfo", "page", "1").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        // The newest feed entry is that same work.
        assertEquals(works.get("id"), feed.get("id"));
        // The uploaded video is fetched back from its URL, and its body must start with "TXUGC
        // video".
        assertTrue(get(feed.get("video").getAsString()).startsWith("TXUGC video"));
        assertTrue(get(feed.get("cover").getAsString()).length() > 0);
    }

    @Test
    public void aFailedUploadLetsTheUserSubmitAgain() {
        click(editScreen("13800000108"), R.id.btn_next);
        ReleaseVideoActivity release = started(ReleaseVideoActivity.class);
        type(release, R.id.mContentEv, "江边散步");
        // With the server stopped, the upload fails.
        server.stop();
        click(release, R.id.btnSubmit);
        waitFor(() -> "发布失败".equals(toast()));
        // After the failure toast, submit is enabled again.
        assertTrue(release.findViewById(R.id.btnSubmit).isEnabled());
    }

    private static String get(String url) {
        // A plain GET whose response closes with the try block. An IO failure becomes an
        // AssertionError, so the test fails with the cause.
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The list's row at the position, laid out as the screen would. */
    private static View row(RecyclerView list, int position) {
        // The tall layout gives the position a view holder. Without a layout,
        // findViewHolderForAdapterPosition would have nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void picksMusicThatTheRecordingCarries() {
        VideoRecordActivity record = recordScreen("13800000104");
        tap(record, R.id.tx_choose_music);
        SelectMusicActivity music = started(SelectMusicActivity.class);
        RecyclerView list = music.findViewById(R.id.recycleMusic);
        // The swipe list wraps the adapter, and getOriginAdapter gives back the MusicAdapter that
        // holds the rows.
        MusicAdapter rows = (MusicAdapter) ((SwipeRecyclerView) list).getOriginAdapter();
        // The first page brings 10 tracks, and loading more brings 12 in all.
        waitFor(() -> rows.getItemCount() == 10);
        ((SmartRefreshLayout) music.findViewById(R.id.music_refresh_layout)).autoLoadMore();
        waitFor(() -> rows.getItemCount() == 12);
        ImageView collect = row(list, 2).findViewById(R.id.mCollect);
        press(collect);
        // The collect icon turns to collection_select once the server accepts.
        waitFor(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.collection_select);
        tap(music, R.id.mMyCollection);
        // The collection list then holds only the one collected track.
        waitFor(() -> rows.getItemCount() == 1 && rows.getItem(0).getTitle().equals("花椒小调"));
        type(music, R.id.searchInputView, "綦江");
        ((TextView) music.findViewById(R.id.searchInputView)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows.getItemCount() == 3);
        String track = new File(AppConfig.MUSIC_PATH, "花椒小调3").getAbsolutePath();
        // The media player shadow needs info for a source before it can play it. This registers
        // the local track file as 2000 ms long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music, Uri.parse(track)), new ShadowMediaPlayer.MediaInfo(2000, 0));
        row(list, 0).performClick();
        // Tapping the row downloads the track into MUSIC_PATH, and the row's url becomes that
        // file's path.
        waitFor(() -> track.equals(rows.getItem(0).getUrl()));
        run(100);
        // After 100 ms the screen's own mediaPlayer field is playing.
        assertTrue(ReflectionHelpers.<MediaPlayer>getField(music, "mediaPlayer").isPlaying());
        press(row(list, 0).findViewById(R.id.txPlay));
        // The music screen's result is handed to the record screen by hand with request code 1000.
        shadowOf(record).receiveResult(new Intent(record, SelectMusicActivity.class), 1000, shadowOf(music).getResultIntent());
        assertEquals("花椒小调", ((TextView) record.findViewById(R.id.tx_choose_music)).getText().toString());
        tap(record, R.id.record_view);
        run(6000);
        tap(record, R.id.record_btn_done);
        VideoEditActivity edit = started(VideoEditActivity.class);
        // The chosen track's title carries from the record screen into the editor.
        assertEquals("花椒小调", ((TextView) edit.findViewById(R.id.tx_choose_music)).getText().toString());
    }

    /** Taps upload and hands the album picker's answer: a video of the given length on the host. */
    private static void pickVideo(VideoRecordActivity record, long ms) throws IOException {
        // Upload opens the album picker for a result. The answer is built here and delivered to
        // that pending request.
        tap(record, R.id.record_btn_upload);
        File file = File.createTempFile("album", ".mp4");
        // The file holds only four bytes. Its length comes from the duration registered for the
        // metadata retriever shadow.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24});
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getPath()), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setDuration(ms);
        shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void cutsAnAlbumVideoForTheEditor() throws IOException {
        VideoRecordActivity record = recordScreen("13800000105");
        // A 100 s video is refused with the over-90-seconds toast, and no cut screen opens.
        pickVideo(record, 100_000);
        assertEquals("上传视频最长90秒", toast());
        pickVideo(record, 20_000);
        TCVideoCutActivity cut = started(TCVideoCutActivity.class);
        // Half a second lets the cutter load its thumbnails.
        run(500);
        RecyclerView thumbs = (RecyclerView) ((ViewGroup) cut.findViewById(R.id.video_cut_layout)).getChildAt(0);
        assertEquals(6, thumbs.getAdapter().getItemCount());
        // The initial cut range is 15000 ms of the 20 s video.
        assertEquals(15000, VideoEditUtil.getInstance().getCutterEndTime() - VideoEditUtil.getInstance().getCutterStartTime());
        click(cut, R.id.btn_next);
        VideoEditActivity edit = started(VideoEditActivity.class);
        // The cut length, not the source length, reaches the editor.
        assertEquals(15000, edit.getIntent().getLongExtra("videoDuration", 0));
        click(edit, R.id.btn_next);
        ReleaseVideoActivity release = started(ReleaseVideoActivity.class);
        assertEquals(15000, TXVideoInfoReader.getInstance(edit).getVideoFileInfo(release.getIntent().getStringExtra("videoPath")).duration);
    }

    @Test
    public void goingLiveNeedsTheRight() {
        tap(recordScreen("13800000106"), R.id.record_btn_live);
        assertEquals("您现在还没权限开启直播~", toast());
    }

    /** The user switches to another app for 2 s and comes back. */
    private static void leaveAndReturn(Activity activity) {
        // Pausing and resuming through instrumentation stands in for leaving the app. The 2 s run
        // then shows whether the timer moved.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        run(2000);
    }

    @Test
    public void leavingTheScreenKeepsTheRecordingAsTheUserLeftIt() {
        VideoRecordActivity record = recordScreen("13800000107");
        TextView time = record.findViewById(R.id.time);
        tap(record, R.id.record_view);
        run(2000);
        tap(record, R.id.record_view);
        String paused = time.getText().toString();
        leaveAndReturn(record);
        // A recording paused before leaving stays at its paused time.
        assertEquals(paused, time.getText().toString());
        tap(record, R.id.record_view);
        leaveAndReturn(record);
        // A recording still running when the user left keeps counting.
        assertNotEquals(paused, time.getText().toString());
    }

    @Test
    public void aNewRecordScreenStartsAtFifteenSeconds() {
        MainActivity main = login("13800000109");
        click(main, R.id.tabRecord);
        VideoRecordActivity first = started(VideoRecordActivity.class);
        // Choosing 60 s on the first screen must not carry over. The second screen records at its
        // 15 s default.
        tap(first, R.id.tv60S);
        first.finish();
        press(main.findViewById(R.id.tabRecord));
        VideoRecordActivity record = started(VideoRecordActivity.class);
        tap(record, R.id.record_view);
        run(15000);
        // The 15000 ms run reaches the 15 s limit, so the editor opens without a done tap, with
        // about 14500 ms recorded.
        assertEquals(14500, started(VideoEditActivity.class).getIntent().getLongExtra("videoDuration", 0), 200);
    }

    @Test
    public void recordsWithinTheChosenLengthAndOpensTheEditor() {
        State.Account a = server.state().createAccount("13800000101");
        // The ordermoney is set before login, and the wait below makes sure the app has read it.
        a.ordermoney = 100;
        VideoRecordActivity record = recordScreen(a.mobile);
        waitFor(() -> UserHelper.ordermoney() == 100);
        tap(record, R.id.tv60S);
        // With ordermoney 100, 60 s is refused and 30 s is allowed.
        assertEquals("您的录制权限不够", toast());
        tap(record, R.id.tv30S);
        tap(record, R.id.record_view);
        run(2000);
        tap(record, R.id.record_view);
        // Cancel appears once a recording is paused.
        assertEquals(View.VISIBLE, record.findViewById(R.id.record_btn_cancel).getVisibility());
        tap(record, R.id.record_btn_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        // Confirming cancel resets the timer to 0.00s.
        assertEquals("0.00s", ((TextView) record.findViewById(R.id.time)).getText().toString());
        tap(record, R.id.record_view);
        run(3000);
        tap(record, R.id.record_btn_done);
        run(100);
        // A 3000 ms run plus the tap's 600 ms gives about 3.6 s, under the 5 s minimum, so the
        // too-short toast shows.
        assertEquals("不能发布时间小于5秒的视频哟", toast());
        tap(record, R.id.record_view);
        // Running 31 s past the 30 s limit opens the editor without a done tap.
        run(31000);
        VideoEditActivity edit = started(VideoEditActivity.class);
        assertTrue(new File(edit.getIntent().getStringExtra("videoPath")).isFile());
        assertTrue(new File(edit.getIntent().getStringExtra("coverPath")).isFile());
        assertEquals(29500, edit.getIntent().getLongExtra("videoDuration", 0), 200);
    }
}
