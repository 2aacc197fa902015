/*
 * Streams the back camera over RTMP to YouTube, to one or more Facebook pages, or to both.
 * onViewCreated reads the choices from the arguments. The presenter creates the YouTube broadcast
 * and answers through checkforFB with the stream key. Facebook live videos are created one page at
 * a time by a chain of Graph requests (check_fb, then getFBStreamkey, then check_fb again), which
 * fills streamdata, and startFbStreaming then passes every collected URL to startencoder. Stopping
 * ends YouTube through the presenter and each Facebook video through a second chain
 * (check_fblivegoing and stopFBstreaming), while a CountUpTimer shows the elapsed live time and
 * any surface loss shuts everything down and returns to LiveFragment.
 */
package com.allelor.sprouter.view.goLive.streamLive;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.allelor.sprouter.R;
import com.allelor.sprouter.data.model.PageModel;
import com.allelor.sprouter.utils.Alert;
import com.allelor.sprouter.view.BaseFragment;
import com.allelor.sprouter.view.IBasePresenter;
import com.allelor.sprouter.view.goLive.live.LiveFragment;
import com.allelor.sprouter.view.nav.NavActivity;
import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.encoder.input.video.CameraOpenException;
import com.pedro.rtplibrary.rtmp.RtmpCamera1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import net.ossrs.rtmp.ConnectCheckerRtmp;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamLiveFragment extends BaseFragment implements IStreamLiveView,ConnectCheckerRtmp, SurfaceHolder.Callback,View.OnTouchListener {

    /**
     * Created in onCreateView on surfaceView, with this fragment as its RTMP connection listener.
     */
    private RtmpCamera1 rtmpCamera1;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    /**
     * broadcastID is set in checkforFB and is used to delete the YouTube broadcast when stopping
     * before it went live.
     */
    String title,desp,broadcastID;
    @Inject
    StreamLivePresenter presenter;
    private String token;
    String fb_streamkey;
    String fb_livevideoid;
    String fb_graph_endpoint;
    Boolean isSelectedfacebook,isSelectedyoutube;
    @BindView(R.id.tv_cancel) TextView tv_cancel;
    @BindView(R.id.tv_stop)
    TextView tvstop;
    @BindView(R.id.tv_stream_time)
    TextView tv_streamtime;
    private String provider_id;
    Bundle parameters;
    Bundle stopParameters;
    String fb_provider_id;
    int fb_privacy;
    /**
     * True only when YouTube and Facebook are both selected; the YouTube broadcast is then created
     * first, and the Facebook pages follow from checkforFB.
     */
    Boolean isbothSelected = false;
    /**
     * Replaced by the "fb_pages" argument; check_fb walks it by index with page_size.
     */
    ArrayList<PageModel> pageinfo=new ArrayList<>();
    /**
     * One entry per page whose live video was created, in page order.
     */
    List<FbStreamData>streamdata=new ArrayList<FbStreamData>();
    /**
     * Index of the next page to request, which is also the count of live videos created so far.
     */
    int page_size=0;
    /**
     * RTMP targets passed to the encoder: the YouTube URL first when it is selected, then one URL
     * per Facebook page.
     */
    List<String>urls=new ArrayList<>();
    @BindView(R.id.iv_loader)
    ImageView loader;
    /**
     * livevideoid and Fbtoken are parallel lists, filled in startFbStreaming and read by index in
     * check_fblivegoing.
     */
    List<String> livevideoid;
    List<String> Fbtoken;
    CountUpTimer timer;
    /**
     * Becomes true once the live state is shown; stopping while it is still false deletes the
     * YouTube broadcast.
     */
    Boolean isStreaming=false;
    /**
     * Index of the next Facebook live video to end.
     */
    int livevideo_size=0;
    /**
     * Once true, startencoder and prepareEncoders do nothing, so a late callback cannot start a
     * stream after the screen was left.
     */
    Boolean backPressed = false;

    /**
     * Measures time from start() with SystemClock.elapsedRealtime, which wall-clock changes do not
     * affect. A message that reschedules itself every interval ms reports the formatted elapsed
     * time through onTick.
     */
    public abstract class CountUpTimer {
        private final long interval;
        private long base;
        public CountUpTimer(long interval) {
            this.interval = interval;
        }

        /**
         * Setting base here makes the display start from zero.
         */
        public void start() {
            base = SystemClock.elapsedRealtime();
                   handler.sendMessage(handler.obtainMessage(MSG));
        }


        /**
         * Removing the pending message ends the loop, because each tick schedules the next one.
         */
        public void stop() {
                   handler.removeMessages(MSG);
        }

        public void reset() {
            synchronized (this) {
                base = SystemClock.elapsedRealtime();
            }
        }

        /**
         * The no-argument Handler binds to the looper of the creating thread, the main thread
         * here, since the timer is built in onViewCreated.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                synchronized (CountUpTimer.this) {
                    final String duration = getDurationString((int) ((SystemClock.elapsedRealtime() - base) / 1000));
                        onTick(duration);
                        // Schedules the next tick, which keeps the timer running until stop().
                        sendMessageDelayed(obtainMessage(MSG), interval);
                    }
            }
        };

        private static final int MSG = 1;
        public abstract void onTick(String text);
    }

    /**
     * Splits seconds into hours, minutes and seconds, and shows hours only when there are some.
     * For example, 125 gives "02 : 05" and 3725 gives "01 : 02 : 05". Negative values, and values
     * above 2000000, show as zero.
     */
    public static String getDurationString(int seconds) {
        if(seconds < 0 || seconds > 2000000)
            seconds = 0;
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;

        if(hours==0)
            return twoDigitString(minutes) +" : " +twoDigitString(secs);
       else
           return twoDigitString(hours)+" : "+twoDigitString(minutes) +" : " +twoDigitString(secs);
    }

    /**
     * Pads one-digit values with a leading zero, so 7 gives "07"; values of 10 and above are
     * returned as they are, so 120 stays "120".
     */
    public static String twoDigitString(int number) {
        if(number == 0)
            return "00";
        if(number / 10 == 0)
            return "0" + number;
        return String.valueOf(number);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPageHit("Go live");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_stream_live, container, false);
        // The next line requires the host activity to be a NavActivity, or the cast throws.
        setUnbinder(ButterKnife.bind(this, view));
        ((NavActivity) getActivity()).hideNavigation();
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnTouchListener(this);
        rtmpCamera1 = new RtmpCamera1(surfaceView, this);
        // The preview starts on the back camera as soon as the view exists, before any stream
        // target is known.
        rtmpCamera1.startPreview(CameraHelper.Facing.BACK);
        rtmpCamera1.prepareVideo();
        // Keeps the screen on for as long as the camera screen is shown.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
       return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are required; without them getArguments() is null and these reads throw.
        title = getArguments().getString("title");
        desp  = getArguments().getString("desp");
        isSelectedyoutube = getArguments().getBoolean("youtube_selected");
        isSelectedfacebook = getArguments().getBoolean("facebook_selected");
        token = getArguments().getString("yt_token");
        fb_provider_id = getArguments().getString("Fbtoken");
        fb_privacy = getArguments().getInt("fb_privacy");
        // When Facebook is selected, "fb_pages" must be supplied, because check_fb calls size() on
        // this list.
        pageinfo = (ArrayList) getArguments().getSerializable("fb_pages");
       // The display is in whole seconds, so one tick a second (0 kept the main thread busy).
       timer= new CountUpTimer(1000) {
            @Override
            public void onTick(String second) {
                // Ticks can arrive after the views are unbound, and the catch absorbs the
                // resulting failure.
                try {
                    tv_streamtime.setText("live " +second);
                }catch (Exception e)
                {

                }

            }
        };
        // Cancel stays visible only when YouTube is a target, because the Facebook-only path shows
        // the live state without waiting.
        if(isSelectedfacebook & !isSelectedyoutube)
        {
            tv_cancel.setVisibility(View.GONE);
        }
        // Broadcast creation starts as soon as the view is ready.
        checkNetworksConnected();
    }

    /**
     * With YouTube selected, with or without Facebook, the presenter creates the YouTube broadcast
     * first, and the Facebook part starts from checkforFB. With Facebook only, the page chain
     * starts here. With neither selected, nothing happens.
     */
    private  void checkNetworksConnected(){

        // & on the Boolean fields unboxes and evaluates both operands.
        if(isSelectedfacebook & isSelectedyoutube)
        isbothSelected = true;

        if(isbothSelected)
        presenter.createBroadcast(token,title,desp);
        else if(isSelectedyoutube)
        presenter.createBroadcast(token,title,desp);
        else if(isSelectedfacebook)
        {
            try {
                loader.setVisibility(View.VISIBLE);
            }catch (Exception e){

            }
            check_fb();
        }
    }

    /**
     * One step of a loop driven by callbacks. With two pages, page 0 is requested, its success
     * sets page_size to 1 and calls back here, then page 1 is requested, then page_size 2 leads to
     * startFbStreaming. An empty page list goes straight to startFbStreaming with no Facebook
     * URLs.
     */
    private  void check_fb(){

        if(page_size<pageinfo.size())
        {
            // Gives "/<page id>/live_videos" for the current page.
            fb_graph_endpoint = "/"+pageinfo.get(page_size).getId();
            fb_graph_endpoint = fb_graph_endpoint + "/live_videos";
            parameters = new Bundle();
            parameters.putString("status", "LIVE_NOW");
            JSONObject privacyObject = new JSONObject();
            try {
                    // 0 maps to EVERYONE and 1 to SELF; any other value leaves the object empty,
                    // so "{}" is sent.
                    switch (fb_privacy){
                        case 0:
                            privacyObject.put("value", "EVERYONE");
                            break;
                        case 1:
                            privacyObject.put("value", "SELF");
                    }
            }catch (JSONException jsonException){}
            parameters.putString("privacy", privacyObject.toString());
            parameters.putString("title", title);
            parameters.putString("description", desp);
            // Each live video is created with that page's own access token.
            parameters.putString("access_token", pageinfo.get(page_size).getAccesstoken());
            getFBStreamkey();
        }
        else
        {
            startFbStreaming();
        }
    }

    /**
     * Copies streamdata into urls and into the parallel id and token lists used for ending the
     * videos. When both targets are selected, urls already starts with the YouTube URL, and the
     * live UI waits for liveSuccess. With Facebook only, the live UI appears at once, because no
     * status check follows.
     */
    private  void  startFbStreaming()
    {

        livevideoid = new ArrayList<>();
        Fbtoken = new ArrayList<>();
        for(int load = 0;load<streamdata.size();load++)
        {
            urls.add(streamdata.get(load).fb_streamkey);
            livevideoid.add(streamdata.get(load).fb_livevideoid);
            Fbtoken.add(streamdata.get(load).fb_token);

        }
        if(isbothSelected)
            startencoder(urls);
        if(!isbothSelected) {

            isStreaming = true;

            try{
                loader.setVisibility(View.GONE);
            }catch (Exception e){

            }
            try{
                tv_cancel.setVisibility(View.GONE);
            }catch (Exception e){

            }
            try {
                tv_streamtime.setVisibility(View.VISIBLE);
            }catch (Exception e){

            }
            try {
                tvstop.setVisibility(View.VISIBLE);
            }catch (Exception e){

            }
            // The timer starts before the encoder here; on YouTube paths liveSuccess starts it
            // instead.
            timer.start();
            startencoder(urls);
        }
    }

    /**
     * Asynchronous POST that creates the current page's live video and, on success, stores its
     * stream URL, id and token before advancing the page loop. A JSON error only prints a stack
     * trace, so the chain stops and no stream starts.
     */
    private void getFBStreamkey() {
        new GraphRequest(AccessToken.getCurrentAccessToken(), fb_graph_endpoint, parameters, HttpMethod.POST, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (response.getError() == null) {
                    JSONObject jsonObject = response.getJSONObject();
                    try {
                        fb_streamkey = jsonObject.getString("secure_stream_url");
                        fb_livevideoid = jsonObject.getString("id");
                        streamdata.add(new FbStreamData(fb_streamkey,fb_livevideoid,pageinfo.get(page_size).getAccesstoken()));
                        page_size++;
                        check_fb();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A permission error (#200) gets a reconnect hint, and any other error gets a
                    // generic message; both dialogs return to LiveFragment when OK is pressed.
                    String fb_error = response.getError().getErrorMessage();
                    if(fb_error.contains("(#200) App does not have permission to create live video on this user"))
                    {
                        showErrordialog(fb_error+"   Please reconnect Facebook");

                    }else
                    showErrordialog("Failed to golive , please try again");
                }
            }
        }).executeAsync();
    }

    /**
     * Each call ends the video at livevideo_size by POSTing end_live_video=true with its page
     * token. stopFBstreaming's callback advances the index and calls back here. It relies on
     * startFbStreaming having built livevideoid. After the last video it returns to LiveFragment
     * only in the Facebook-only case, because the both-targets stop has already navigated away.
     */
    private  void check_fblivegoing(){
        stopParameters = new Bundle();
        stopParameters.putString("end_live_video", "true");
        if(livevideo_size< livevideoid.size())
        {
            fb_livevideoid = livevideoid.get(livevideo_size);
            stopParameters.putString("access_token",Fbtoken.get(livevideo_size));
            stopFBstreaming();
        }
        else {
            if(isSelectedfacebook & !isbothSelected) {
                try {
                    loader.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                // The last Graph answer can come after the screen was left or its state saved.
                if (isAdded()) goBack();
            }
        }
    }

    private  void stopFBstreaming() {
        // The Graph path is just the live video id.
        new GraphRequest(AccessToken.getCurrentAccessToken(), fb_livevideoid, stopParameters, HttpMethod.POST, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
              // The index advances whatever the response is, so one failed end request does not
              // keep the remaining videos running.
              livevideo_size++;
              check_fblivegoing();
            }
        }).executeAsync();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter pauses before the fragment's own pause.
        presenter.onPause();
        super.onPause();
    }

    @OnClick(R.id.id_switch_camera)
    void onSwitchCamera() {
        try {
            rtmpCamera1.switchCamera();
        } catch (CameraOpenException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells the presenter to abandon the broadcast and sets backPressed, so a later checkforFB
     * cannot start the encoder, then leaves the screen.
     */
    @OnClick(R.id.tv_cancel)
    void onCancelClick()
    {
        presenter.onBackpressed(true);
        backPressed = true;
        onBackPressed();
    }

    /**
     * Uses commit(), which throws if the activity state is already saved; goBack uses
     * commitAllowingStateLoss for callbacks that may come later.
     */
    public void onBackPressed() {
        LiveFragment fragment=new LiveFragment();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        ft.commit();
    }

    /**
     * Asks for confirmation, then stops the RTMP stream and the timer and ends each target. When
     * both targets are selected, it stops YouTube, starts the Facebook end chain and leaves at
     * once without waiting for that chain. With Facebook only, it leaves when the chain finishes.
     * With YouTube only, stopStreaming() is the callback here that goes back.
     */
    @OnClick(R.id.tv_stop)
    void onStopStreaming()
    {
        final AlertDialog.Builder builder=new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
            builder.setMessage("Do you want to end streaming?");
            builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface di, int x) {
                rtmpCamera1.stopStream();
                timer.stop();
                tv_streamtime.setVisibility(View.GONE);
                tvstop.setVisibility(View.GONE);
                    if (isbothSelected) {
                        presenter.stopBroadcast();
                        check_fblivegoing();
                        try {
                            loader.setVisibility(View.GONE);
                        } catch (Exception e) {
                        }
                        onBackPressed();
                    }
                    else
                    {
                        if (isSelectedfacebook)
                        {
                            try {
                                loader.setVisibility(View.VISIBLE);
                            } catch (Exception e) {

                            }
                            check_fblivegoing();
                        }
                        else if(isSelectedyoutube)
                        presenter.stopBroadcast();
                    }
                    // A YouTube broadcast that never reached the live state is deleted by its id.
                    if(!isStreaming & isSelectedyoutube) {
                        presenter.deleteBroadcast(broadcastID);
                    }
                }
            });
        builder.setNegativeButton(R.string.dialog_cancel, null);
        builder.show();
    }

    /**
     * Does nothing after the screen was left or while a stream is already running. The encoders
     * are prepared unless they are already recording, and the whole URL list goes to startStream1.
     */
    private void startencoder(List<String> url) {

        if (!backPressed) {
            if (!rtmpCamera1.isStreaming()) {
                if (rtmpCamera1.isRecording()
                        || prepareEncoders()) {
                    rtmpCamera1.startStream1(url);
                // Only YouTube targets get the delayed status check; the Facebook-only path showed
                // the live state in startFbStreaming.
                if (isbothSelected | isSelectedyoutube)
                    waitforresponse();
                }
            }
        }
    }

    /**
     * The RTMP connection callbacks are empty, so connection results do not change the UI.
     */
    @Override
    public void onConnectionSuccessRtmp() {

    }

    @Override
    public void onConnectionFailedRtmp(final String reason) {
    }

    @Override
    public void onDisconnectRtmp() {

    }

    @Override
    public void onAuthErrorRtmp() {

    }

    @Override
    public void onAuthSuccessRtmp() {

    }

    /**
     * Video is 1280x720 at 30 fps and 2560*1000 = 2,560,000 bit/s, rotated for the device
     * orientation. Audio is 128*1024 = 131,072 bit/s at 44100 Hz. backPressed is checked again so
     * nothing is prepared after leaving.
     */
    private boolean prepareEncoders() {
        return !backPressed && rtmpCamera1.prepareVideo(1280, 720, 30, 2560 * 1000, false, CameraHelper.getCameraOrientation(getActivity())) &&
                rtmpCamera1.prepareAudio(128 * 1024, 44100, true, false, false);
    }

    /**
     * Applies only when YouTube is a target; the Facebook-only path has already shown this state.
     */
    @Override
    public void liveSuccess() {
        if(isbothSelected | isSelectedyoutube){
            isStreaming = true;
            tv_cancel.setVisibility(View.GONE);
            tv_streamtime.setVisibility(View.VISIBLE);
            tvstop.setVisibility(View.VISIBLE);
            timer.start();
        }
    }

    /**
     * Goes back only in the YouTube-only case; the both-targets stop has already navigated in
     * onStopStreaming.
     */
    @Override
    public void stopStreaming() {
        if(isSelectedyoutube & !isbothSelected){
            try {
                   loader.setVisibility(View.GONE);
            }catch (Exception e){

            }
        onBackPressed();
        }
    }

    @Override
    public void checkforFB(String url,String broadcastid) {
        broadcastID = broadcastid;
        String youtube_url = "rtmp://a.rtmp.youtube.com/live2/"+url;
        urls.add(youtube_url);
        if (isbothSelected) {
            check_fb();
        } else {
            startencoder(urls);
        }
    }

    @Override
    public void showtoastmsg(String msg) {
        Toast.makeText(app,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoader(Boolean bool) {
        // The catch absorbs calls made after the views are unbound.
        try {
            if (bool)
                loader.setVisibility(View.VISIBLE);
            else
            loader.setVisibility(View.GONE);
        }catch (Exception e){

        }
    }

    @Override
    public void showErrordialog(final String msg) {
        // Graph callbacks can arrive after the fragment is detached, when no dialog can be shown.
        if (!isAdded() || getActivity() == null) return;
        final AlertDialog.Builder builder=new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int x) {
                onBackPressed();
            }
        });
        builder.show();
    }

    @Override
    public void createChanneldialog(final String msg){
        final AlertDialog.Builder builder=new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int x) {
                onBackPressed();
                Intent i = null;
                try {
                    PackageManager manager=null;
                    manager.getPackageInfo("com.google.android.youtube", 0);
                    i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/create_channel?feature=live&" + provider_id));
                    i.setPackage("com.google.android.youtube");
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                catch (Exception e){
                    i= new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/create_channel?feature=live&"+provider_id));
                }
                startActivity(i);
            }
        });
        builder.show();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The preview restarts on surface creation and again on every size or format change.
        rtmpCamera1.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        rtmpCamera1.startPreview();
    }

    /**
     * Losing the surface, for example when the fragment is replaced or the app goes to the
     * background, ends the stream and preview. It also blocks further starts, tells the presenter,
     * stops the timer and navigates back. commitAllowingStateLoss is used because this can run
     * after state is saved.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (rtmpCamera1.isStreaming()) {
            rtmpCamera1.stopStream();
        }
        rtmpCamera1.stopPreview();
        backPressed = true;
        presenter.onBackpressed(true);
        timer.stop();
        goBack();
    }

    private void goBack(){
        LiveFragment fragment = new LiveFragment();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Only moves with two or more fingers change the zoom, and every touch is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (event.getPointerCount() > 1) {
            if (action == MotionEvent.ACTION_MOVE) {
                rtmpCamera1.setZoom(event);
            }
        }
        return true;
    }

    // Gives the stream a moment to start before asking the presenter for its status
    private void waitforresponse() {
        // Waits 5000 ms on the main looper (a sleep here blocked the screen, Cancel included).
        new Handler(android.os.Looper.getMainLooper()).postDelayed(() -> presenter.checkStreamStatus(), 5000);
    }

    @Override
    public void success(String msg) {
        Alert.showAlert(getActivity(),msg);
    }

    @Override
    public void sendAnalytics(String category, String action) {
        sendAnalyticsEvent(category,action);
    }

    /**
     * StreamLiveModule receives this fragment; the presenter field is filled from these modules
     * through the inject adapter.
     */
    @Override
    protected List<Object> getModules() {
        return Arrays.asList(
                new StreamLiveModule(this)
        );
    }

    @Override
    protected IBasePresenter getPresenter() {
        return presenter;
    }

}
