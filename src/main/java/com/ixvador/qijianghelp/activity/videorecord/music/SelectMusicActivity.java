/*
 * Lets the user browse, search, preview and pick a background track, then hands the chosen item
 * back to the caller as an activity result. initView builds the list, the player and
 * pull-to-refresh, and initListener wires the taps. onResume and tab switches call getMusicData,
 * which loads recommended or collected tracks into one shared adapter. A row tap downloads the
 * track when its cached file is missing and loops it in a MediaPlayer; the play button releases
 * the player and finishes with result code 1000. The page field is shared by the recommended,
 * collected and search loads, so resetting it to 1 affects whichever load runs next.
 */
package com.ixvador.qijianghelp.activity.videorecord.music;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.koloce.kulibrary.utils.ButtonUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.utils.http.been.ResponseBean;
import com.koloce.kulibrary.utils.http.callbck.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixvador.qijianghelp.App;
import com.ixvador.qijianghelp.R;
import com.ixvador.qijianghelp.activity.videorecord.VideoRecordActivity;
import com.ixvador.qijianghelp.base.BaseActivity;
import com.ixvador.qijianghelp.bean.ABean;
import com.ixvador.qijianghelp.bean.CollectMusicBean;
import com.ixvador.qijianghelp.bean.ResponseBeanIml;
import com.ixvador.qijianghelp.bean.net.NetMusicBean2;
import com.ixvador.qijianghelp.listener.NetStringCallback;
import com.ixvador.qijianghelp.utils.AppConfig;
import com.ixvador.qijianghelp.utils.DownloadUtil;
import com.ixvador.qijianghelp.utils.FileUtil;
import com.ixvador.qijianghelp.utils.HttpUtil;
import com.ixvador.qijianghelp.view.TopBar;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SelectMusicActivity extends BaseActivity {

    /**
     * Tab identifiers passed to getMusicData and changeTypeUI; only RECOMMEND and COLLECT load
     * data, and LOCAL changes nothing in changeTypeUI.
     */
    public static final int MUSIC_TYPE_LOCAL = 0x0001;
    public static final int MUSIC_TYPE_RECOMMEND = 0x0002;
    public static final int MUSIC_TYPE_COLLECT = 0x0003;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    private EditText searchInputView;
    private ImageView clearTxt;
    private TextView mRecommend;
    private TextView mMyCollection;
    static private int pageCount = 10;
    private TextView txHot;
    private SwipeRecyclerView recycleMusic;
    private SmartRefreshLayout musicRefreshLayout;
    private MusicAdapter musicAdapter;
    private String searchText;
    /**
     * Accumulated recommended rows, also reused for search results; setNewInstance points the
     * adapter at this same list, so clearing or appending here changes what the adapter shows.
     */
    private List<MusicItemBean> recommendMusic;
    /**
     * Accumulated collected rows, shown by the adapter while the collection tab is active.
     */
    private List<MusicItemBean> collectMusic;
    /**
     * Active tab; refresh, load-more and onResume all reload whatever this names.
     */
    private int musicType = MUSIC_TYPE_RECOMMEND;
    /**
     * Set to null whenever it is released; playMusic creates a new one on demand, so every caller
     * checks for null before stopping it.
     */
    private MediaPlayer mediaPlayer;
    private DownloadUtil downloadUtil;
    /**
     * Set on each row tap or play-button press and returned by the play button; stays null until
     * then.
     */
    private MusicItemBean selectBean;//选中的音乐
    /**
     * Position of the last tapped row, written by the row-click handler.
     */
    private int currentPlayPos = -1;
    /**
     * Page number sent with the next recommended, collected or search request; it starts at 1,
     * load-more raises it, and a failed recommended or collected load lowers it again.
     */
    private int page = 1;
    private int collectPage = 1;
    private QMUIRoundButton cancelSearch;
    private static final String TAG = "SelectMusicActivity";

    @Override
    protected void initView() {
        mTopBar.setTitle("选择音乐");
        // The back button only stops playback before finishing; the release happens in onDestroy.
        mTopBar.getBackView().setOnClickListener(view -> {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            finish();
        });
        searchInputView = findViewById(R.id.searchInputView);
        clearTxt = findViewById(R.id.clearTxt);
        mRecommend = findViewById(R.id.mRecommend);
        mMyCollection = findViewById(R.id.mMyCollection);
        txHot = findViewById(R.id.txHot);
        recycleMusic = findViewById(R.id.recycleMusic);
        musicRefreshLayout = findViewById(R.id.music_refresh_layout);
        cancelSearch = findViewById(R.id.cancelSearch);
        downloadUtil = new DownloadUtil();
        recommendMusic = new ArrayList<>();
        collectMusic = new ArrayList<>();
        // The adapter starts empty; the first rows arrive from the load started in onResume.
        musicAdapter = new MusicAdapter(new ArrayList<>());
        recycleMusic.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleMusic.setAdapter(musicAdapter);
        // Matches the initial value of musicType, so the recommended tab is highlighted before any
        // data arrives.
        changeTypeUI(MUSIC_TYPE_RECOMMEND);
        mediaPlayer = new MediaPlayer();

        musicRefreshLayout.setEnableRefresh(true);
        musicRefreshLayout.setEnableLoadMore(true);
        musicRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page, so the load callback clears the
                // list instead of appending to it.
                page = 1;
                getMusicData(musicType);
                musicRefreshLayout.finishRefresh(true);

            }
        });
        musicRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if that request fails the error handler steps
                // page back, e.g. page 3 failing returns it to 2, so the next pull asks for 3
                // again.
                page++;
                getMusicData(musicType);
                musicRefreshLayout.finishLoadMore(true);
            }
        });
    }

    @Override
    protected void initListener() {
        musicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                musicAdapter.changePosition(position);
                //停止之前播放的音乐
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    // A stopped player cannot take a new data source, so it is released and nulled
                    // here and playMusic builds a fresh one.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                //播放当前音乐
                selectBean = (MusicItemBean) adapter.getData().get(position);
                // Captured because selectBean may point at another row by the time the download
                // finishes; the callback compares the two before playing.
                final MusicItemBean clickedBean = selectBean;
                String id = selectBean.getUrl();
                showLoading();

                // The cache file name joins title and id, e.g. title "Rain" with id "12" gives
                // "Rain12" under AppConfig.MUSIC_PATH; the download uses the same name, so a later
                // tap on that row finds the file and skips the network.
                String name = selectBean.getTitle() + selectBean.getId();
                File mp3File = FileUtil.getFile(mActivity, Uri.parse(AppConfig.MUSIC_PATH + File.separator + name));
                // With a cached file, playback starts at once and no download is made.
                if (mp3File.exists()) {
                    dissmissLoading();
                    playMusic(mp3File.getAbsolutePath());
                } else {
                    downloadUtil.download(
                            id,
                            AppConfig.MUSIC_PATH,
                            name,
                            id, new DownloadUtil.Callback() {
                                @Override
                                public void onSuccess(File file) {

                                    if (!StringUtil.isEmpty(file.getAbsolutePath())) {
                                        dissmissLoading();
                                        // The row's url is replaced with the local file path, so a
                                        // bean returned afterwards carries the downloaded path.
                                        clickedBean.setUrl(file.getAbsolutePath());
                                        // Plays only if no other row was tapped during the
                                        // download; otherwise the file is kept but stays silent.
                                        if (clickedBean == selectBean) {
                                            playMusic(file.getAbsolutePath());
                                        }
                                    }
                                }

                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure the loading indicator closes and a toast appears;
                                    // nothing plays, and selectBean still points at the row that
                                    // failed.
                                    dissmissLoading();
                                    toast("下载配乐失败");
                                }
                            });
                }
                ((MusicAdapter) adapter).selectOne(position);
                currentPlayPos = position;
            }
        });
        // Both ids have to be registered for onItemChildClick to receive taps on those views.
        musicAdapter.addChildClickViewIds(R.id.mCollect);
        musicAdapter.addChildClickViewIds(R.id.txPlay);
        musicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Rapid repeated taps are ignored, so the result is not set twice and the collect
                // toggle is not sent twice.
                if (ButtonUtils.isFastClick()) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.txPlay:
                        // Returns the row whose button was pressed.
                        selectBean = musicAdapter.getData().get(position);
                        setSelectedMusic();
                        break;
                    case R.id.mCollect:
                        ImageView imageView = (ImageView) view;
                        MusicItemBean musicItemBean = musicAdapter.getData().get(position);
                        // The icon is passed along so the request's result can repaint it without
                        // reloading the list.
                        collectMusic(musicItemBean.getId(), imageView);
                        break;
                }
            }
        });

        cancelSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving search reloads the first page of recommended tracks into the same list
                // the search filled.
                page = 1;
                getRecommendMusic();
                cancelSearch.setVisibility(View.GONE);
            }
        });

        clearTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field does not reload the list; the current rows stay until a new
                // search or a cancel.
                searchInputView.setText("");
                searchText = "";
                hideKeyboard(searchInputView);
                dissmissLoading();
            }
        });

        searchInputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, always from page 1, so the
                // results replace the list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    showLoading();
                    searchMusic();
                    hideKeyboard(view);
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        searchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String str = s.toString();
                // Text with an emoji is rolled back to the last accepted text, e.g. "ab" plus an
                // emoji becomes "ab" again; that setText re-enters this method with "ab", which
                // passes the check and is stored again.
                if (StringUtil.containsEmoji(str)) {
                    searchInputView.setText(searchText);
                    Toast.makeText(mActivity, "不能搜索表情", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The clear icon shows only when the text holds a non-blank character; "   " hides
                // it.
                if (StringUtil.isEmpty(str) || str.trim().length() <= 0) {
                    clearTxt.setVisibility(View.INVISIBLE);
                } else {
                    clearTxt.setVisibility(View.VISIBLE);
                }
                searchText = str;
            }
        });
    }

    private void searchMusic() {
        // The query is the trimmed field text rather than searchText, and the results are written
        // into recommendMusic.
        HttpUtil.searchMusic(searchInputView.getText().toString().trim(), page, new NetStringCallback<ResponseBeanIml>() {
            @Override
            public void onResult(ResponseBeanIml response) {
                dissmissLoading();
                // The cancel button appears only after a search succeeds and is the way back to
                // the recommended list.
                cancelSearch.setVisibility(View.VISIBLE);

                List<ResponseBeanIml.DataBean> data = response.getData();
                List<MusicItemBean> musicItemBeans = new ArrayList<>();
                for (ResponseBeanIml.DataBean temp : data) {
                    MusicItemBean musicItemBean = MusicItemBean.parseBean(temp);
                    musicItemBeans.add(musicItemBean);
                }

                // Page 1 replaces the earlier rows; any later page appends to them.
                if (page == 1) {
                    recommendMusic.clear();
                }
                recommendMusic.addAll(musicItemBeans);
                musicAdapter.setNewInstance(recommendMusic);
                musicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<String> stringResponse) {
                super.onError(stringResponse);
                // On failure the list and the page counter stay as they were.
                dissmissLoading();
            }

            @Override
            public Type getType() {
                return new TypeToken<ResponseBeanIml>() {
                }.getType();
            }
        });
    }

    private void getSearchData() {
        List<MusicItemBean> data = musicAdapter.getData();
        List<MusicItemBean> searchMusicList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            MusicItemBean tempMusicBean = data.get(i);
            if (tempMusicBean.getTitle().contains(searchText)) {
                searchMusicList.add(data.get(i));
            }
        }
        if (searchMusicList.size() == 0) {
            toast("没有匹配的音乐!~");
        } else {
            musicAdapter.setList(searchMusicList);
        }
        dissmissLoading();
    }

    /**
     * 收藏或者取消收藏音乐
     */
    private void collectMusic(String musicId, ImageView imageView) {
        HttpUtil.collectMusic(musicId, new JsonCallback<ResponseBean<CollectMusicBean>>() {

            @Override
            protected void onResult(ResponseBean<CollectMusicBean> data) {
                // The icon changes only when the response code equals App.SUCCESS_CODE; status "1"
                // shows the collected icon, any other status the normal one, and other codes leave
                // the icon unchanged.
                if (data.code == App.SUCCESS_CODE) {
                    LogUtils.e(TAG, "onResult: " + data.code);
                    if ("1".equals(data.data.getStatus())) {
                        imageView.setImageResource(R.mipmap.collection_select);
                    } else {
                        imageView.setImageResource(R.mipmap.collection_normal);
                    }
                }
            }
        });
    }

    /**
     * 设置选中的音乐
     */
    private void setSelectedMusic() {
        // Releases the player so the preview stops before the screen closes.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        Intent intent = new Intent(this, VideoRecordActivity.class);

        intent.putExtra("selectBean", selectBean);
        // The caller reads the chosen track from the "selectBean" extra under result code 1000.
        setResult(1000, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_music;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first. It loads the list of the active tab at the
        // current page. When page is above 1 the response is appended.
        getMusicData(musicType);
    }

    /**
     * 根据类型获取音乐
     */
    private void getMusicData(int type) {

        // Any type other than RECOMMEND or COLLECT loads nothing.
        switch (type) {
            case MUSIC_TYPE_RECOMMEND:
                getRecommendMusic();
                break;
            case MUSIC_TYPE_COLLECT:
                getCollectMusic();
                break;
        }
    }

    public void getCollectMusic() {
        // Uses the shared page counter; changeMenu resets it to 1 before switching to this tab.
        HttpUtil.getCollectMusicList(page, new JsonCallback<ResponseBean<List<ABean>>>() {

            @Override
            protected void onResult(ResponseBean<List<ABean>> data) {
                List<ABean> aBeanList = data.data;
                List<MusicItemBean> musicItemBeans = new ArrayList<>();
                for (ABean tempMusicBean : aBeanList) {
                    MusicItemBean musicItemBean = MusicItemBean.parseBean(tempMusicBean);
                    musicItemBeans.add(musicItemBean);
                }

                if (page == 1) {
                    collectMusic.clear();
                }
                collectMusic.addAll(musicItemBeans);
                // Points the adapter at the collected list, replacing whichever list it showed
                // before.
                musicAdapter.setNewInstance(collectMusic);
                musicAdapter.notifyDataSetChanged();
                dissmissLoading();
            }

            @Override
            public void onStart(Request<ResponseBean<List<ABean>>, ? extends Request> request) {
                super.onStart(request);
                // The loading indicator opens when the request starts and closes on either result
                // or error.
                showLoading();
            }

            @Override
            public void onError(Response<ResponseBean<List<ABean>>> response) {
                super.onError(response);
                dissmissLoading();
                // Steps back the page that load-more advanced, so the same page is requested on
                // the next try; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void getRecommendMusic() {
        // Same paging rules as getCollectMusic, but the rows come from the music list inside
        // NetMusicBean2 and land in recommendMusic.
        HttpUtil.getMusic(page, new JsonCallback<ResponseBean<NetMusicBean2>>() {

            @Override
            protected void onResult(ResponseBean<NetMusicBean2> data) {
                List<NetMusicBean2.MusicBean> musicList = data.data.getMusicList();
                List<MusicItemBean> musicItemBeans = new ArrayList<>();
                for (NetMusicBean2.MusicBean tempMusicBean : musicList) {
                    MusicItemBean musicItemBean = MusicItemBean.parseBean(tempMusicBean);
                    musicItemBeans.add(musicItemBean);
                }

                if (page == 1) {
                    recommendMusic.clear();
                }
                recommendMusic.addAll(musicItemBeans);
                musicAdapter.setNewInstance(recommendMusic);
                musicAdapter.notifyDataSetChanged();
                dissmissLoading();
            }

            @Override
            public void onStart(Request<ResponseBean<NetMusicBean2>, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onError(Response<ResponseBean<NetMusicBean2>> response) {
                super.onError(response);
                dissmissLoading();
                if (page > 1) {
                    page--;
                }
            }
        });

    }

    /**
     * 将每一个分页数据添加到集合中
     */
    private void addMusic(List<MusicItemBean> list, int flag) {
        switch (flag) {
            case MUSIC_TYPE_RECOMMEND:
                int sum = pageCount * (recommendMusic.size() / pageCount);
                List<MusicItemBean> temp = new ArrayList<>();
                for (int i = recommendMusic.size() - sum; i < list.size(); i++) {
                    temp.add(list.get(i));
                }

                if (recommendMusic.size() == 0) {
                    recommendMusic.addAll(temp);
                    musicAdapter.setList(recommendMusic);
                } else {
                    int size = recommendMusic.size();
                    recommendMusic.addAll(temp);
                    musicAdapter.addData(size, temp);
                }
                if (recommendMusic.size() % pageCount == 0) {
                    page++;
                }
                break;
            case MUSIC_TYPE_COLLECT:
                sum = pageCount * (collectMusic.size() / pageCount);
                temp = new ArrayList<>();
                for (int i = collectMusic.size() - sum; i < list.size(); i++) {
                    temp.add(list.get(i));
                }

                if (collectMusic.size() == 0) {
                    collectMusic.addAll(temp);
                    musicAdapter.setList(collectMusic);
                } else {
                    int size = collectMusic.size();
                    collectMusic.addAll(temp);
                    musicAdapter.addData(size, temp);
                }
                if (collectMusic.size() % pageCount == 0) {
                    collectPage++;
                }
                break;
        }
    }

    //切换菜单时改变ui
    private void changeTypeUI(int type) {
        switch (type) {
            // LOCAL leaves the tab styling as it is.
            case MUSIC_TYPE_LOCAL:
                break;
            case MUSIC_TYPE_RECOMMEND:
                // The hot label is visible only on the recommended tab.
                txHot.setVisibility(View.VISIBLE);
                setTextSelected(mRecommend, true);
                setTextSelected(mMyCollection, false);
                break;
            case MUSIC_TYPE_COLLECT:
                txHot.setVisibility(View.GONE);
                setTextSelected(mRecommend, false);
                setTextSelected(mMyCollection, true);
                break;
        }
    }

    private void setTextSelected(TextView textView, boolean selected) {
        // A selected tab gets the yellow background and white text, an unselected one the light
        // background and black text.
        if (selected) {
            textView.setBackgroundResource(R.drawable.shape_corner_bg_yellow);
            textView.setTextColor(getResources().getColor(R.color.colorTextWhite));
        } else {
            textView.setBackgroundResource(R.drawable.shape_corner_bg_light);
            textView.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Each tab switch resets page to 1, restyles the tabs and loads that tab's first page; a tap
     * on any other view does nothing.
     */
    public void changeMenu(View view) {
        if (ButtonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mRecommend:
                page = 1;
                musicType = MUSIC_TYPE_RECOMMEND;
                changeTypeUI(MUSIC_TYPE_RECOMMEND);
                getMusicData(MUSIC_TYPE_RECOMMEND);
                break;
            case R.id.mMyCollection:
                page = 1;
                musicType = MUSIC_TYPE_COLLECT;
                changeTypeUI(MUSIC_TYPE_COLLECT);
                getMusicData(MUSIC_TYPE_COLLECT);
                break;
        }
    }

    SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // One right-side item showing the use-music image, sized from the widget_size_80 and
            // widget_size_40 dimensions.
            int width = SelectMusicActivity.this.getResources().getDimensionPixelSize(R.dimen.widget_size_80);
            int height = SelectMusicActivity.this.getResources().getDimensionPixelSize(R.dimen.widget_size_40);

            SwipeMenuItem mItem = new SwipeMenuItem(mActivity)
                    .setImage(R.mipmap.use_music)
                    .setWeight(width)
                    .setHeight(height);
            rightMenu.addMenuItem(mItem);
        }
    };

    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            // A direction of -1 marks the right-side menu; a tap there releases the player and
            // returns that row under result code 1000, as setSelectedMusic does.
            if (direction == -1) {//确保是右边的按钮

                //停止之前播放的音乐
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                //返回录制页面
                MusicItemBean musicItemBean = musicAdapter.getData().get(adapterPosition);
                Intent intent = new Intent();
                intent.putExtra("selectBean", musicItemBean);
                setResult(1000, intent);
                finish();
            }
        }
    };

    public void playMusic(String path) {
        // A null path does nothing.
        if (path != null) {
            Uri uri = Uri.parse(path);
            try {
                // Recreated here because the row-click handler releases and nulls the player
                // before each new track.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.setDataSource(SelectMusicActivity.this, uri);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Looping keeps the preview repeating until another row is tapped or the screen
                // closes.
                mediaPlayer.setLooping(true);
                // Preparation is asynchronous; start runs from the prepared callback, so playback
                // begins only once the source is ready.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        logE("开始播放");
                        mediaPlayer.start();
                    }
                });
            } catch (Exception e) {
                // Any failure while setting the source or preparing is only printed; nothing plays
                // and no message is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // Stops only while playing and then releases, which also covers a player the back
            // button already stopped.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


}
