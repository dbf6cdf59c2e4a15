/*
 * Full-screen player showing title, artist, album art, a progress seek bar, a volume bar and
 * transport buttons. onCreate binds the views and listeners and loads the song from the source
 * given by the intent's "int" extra, or 8 when it is absent. onResume sets status from that same
 * extra or 8, refreshes the play/pause buttons and installs a ProgressUpdateHandler for this
 * screen as PlayerState.playbackHandler. PlaybackStateReceiver is registered for the UPDATE
 * broadcast in both onStart and onResume and unregistered in onStop. The source numbering differs
 * from the main screen: here 6 is the current song and 7 is playlist songs, and 5 has no branch.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class NowPlayingActivity extends AppCompatActivity {

    private RelativeLayout mainLayout;
    /**
     * Set from the "noti" preferences in onCreate, then replaced in onResume by the intent extra
     * or 8.
     */
    int status;
    private IntentFilter playFilter;
    BroadcastReceiver playReceiver=new PlaybackStateReceiver(this);
    private SharedPreferences prefs;
    /**
     * Static so the static updatePlayPauseButtons can reach them; they hold the views of the most
     * recently created instance.
     */
    private static ImageButton playButton;
    private static ImageButton pauseButton;
    private static ImageButton nextButton;
    private static ImageButton previousButton;
    private static ImageButton cancelButton;
    private TextView nameText;
    private TextView artistText;
    AudioManager audioManager;
    TextView currentTimeText;
    TextView fullTimeText;
    SeekBar seekBar;
    private SeekBar volumeBar;
    private SongInfo currentSong;
    private Bitmap currentArt;
    private ImageView artistPic;

    @Override
    protected void onResume() {
        registerReceiver(playReceiver, playFilter);
        prefs = getSharedPreferences("noti", Context.MODE_PRIVATE);
        // getIntent returns the launching intent unless setIntent has replaced it.
        if(getIntent().hasExtra("int")) {
            status =getIntent().getExtras().getInt("int");
        }else{
            status =8;
        }
        super.onResume();
        // Failures are swallowed; if the button refresh throws, the progress handler is not
        // installed.
        try {
            updatePlayPauseButtons();
            PlayerState.playbackHandler = new ProgressUpdateHandler(this);
        }catch(Exception e){

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disables the window transition; the slide_in animation on the main layout below provides
        // the entrance instead.
        overridePendingTransition(0,0);
        setContentView(R.layout.activity_now_playing);
        SharedPreferences notificationPreferences = getSharedPreferences("noti", Context.MODE_PRIVATE);
        status = notificationPreferences.getInt("status", 0);
        playFilter=new IntentFilter();
        playFilter.addAction("com.elrivel.musicplayers.broadcast.UPDATE");
        mainLayout=(RelativeLayout)findViewById(R.id.main);
        final Animation myAnim2 = AnimationUtils.loadAnimation(this, R.anim.slide_in);
        mainLayout.startAnimation(myAnim2);
        playButton=(ImageButton)findViewById(R.id.btnPlay);
        pauseButton=(ImageButton)findViewById(R.id.btnPause);
        previousButton=(ImageButton)findViewById(R.id.btnPrevious);
        nextButton=(ImageButton)findViewById(R.id.btnNext);
        cancelButton=(ImageButton)findViewById(R.id.cancel);
        nameText=(TextView)findViewById(R.id.nameofmusic);
        artistText=(TextView)findViewById(R.id.artistname);
        currentTimeText=(TextView)findViewById(R.id.current);
        fullTimeText=(TextView)findViewById(R.id.full);
        seekBar=(SeekBar)findViewById(R.id.seek);
        volumeBar=(SeekBar)findViewById(R.id.volume);
        artistPic=(ImageView)findViewById(R.id.artist_pic);
        nameText.setSelected(true);

        cancelButton.setOnClickListener(new FinishClickListener(this));
        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        try {
            // The volume bar spans 0 to the STREAM_MUSIC maximum; with a maximum of 15 and a
            // current volume of 7, the thumb starts near the middle.
            volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setOnSeekBarChangeListener(new VolumeChangeListener(this));
        }catch(Exception e){
            e.printStackTrace();
        }
        seekBar.setOnSeekBarChangeListener(new SeekStopListener(this));
        pauseButton.setOnClickListener(new NowPlayingPauseListener(this));
        playButton.setOnClickListener(new NowPlayingPlayListener(this));
        previousButton.setOnClickListener(new NowPlayingPreviousListener(this));
        nextButton.setOnClickListener(new NowPlayingNextListener(this));
        // The screen opens on the source its intent names under "int", or 8 (lookup by path).
        loadSong(getIntent().hasExtra("int") ? getIntent().getExtras().getInt("int") : 8);
    }

    @Override
    public void onStop(){
        unregisterReceiver(playReceiver);
        super.onStop();
    }
    @Override
    public void onStart(){
        registerReceiver(playReceiver, playFilter);
        super.onStart();
    }
    public void loadSong(int i) {
        try {
            Log.d("asdsadasd", "asasdasd");
            // Sources 0 to 4 show the bare title and set the artist text; 6, 7, 8 and 11 put
            // "title artist-album" in the name and leave the artist text as it was.
            if (i == 0) {
                Log.d("asdsadasd", "asasddddasd");
                currentSong = PlayerState.allSongs.get(PlayerState.songNumber);
                nameText.setText(currentSong.getTitle());
                artistText.setText(currentSong.getArtist());
            } else if (i == 1) {
                Log.d("asdsadasd", "asasdasdhhhh");
                currentSong = PlayerState.albumSongs.get(PlayerState.songNumber);
                nameText.setText(currentSong.getTitle());
                artistText.setText(currentSong.getArtist());
            } else if (i == 2) {
                currentSong = PlayerState.artistSongs.get(PlayerState.songNumber);
                Log.d("asd", "5548458");
                nameText.setText(currentSong.getTitle());
                artistText.setText(currentSong.getArtist());
            } else if (i == 3) {
                currentSong = PlayerState.genreSongs.get(PlayerState.songNumber);
                Log.d("asd", "5548458");
                nameText.setText(currentSong.getTitle());
                artistText.setText(currentSong.getArtist());
            } else if (i == 4) {
                currentSong = PlayerState.playlistMembers.get(PlayerState.songNumber);
                Log.d("asdsadasd", "aasdasdasdasdsasdasd");
                nameText.setText(currentSong.getTitle());
                artistText.setText(currentSong.getArtist());
            } else if (i == 6) {
                // Source 6 reads PlayerState.currentSong directly and ignores songNumber.
                currentSong = PlayerState.currentSong;
                nameText.setText(currentSong.getTitle()+" "+currentSong.getArtist()+"-"+currentSong.getAlbum());
            } else if (i == 7) {
                currentSong = PlayerState.playlistSongs.get(PlayerState.songNumber);
                Log.d("asdsadasd", "asasdasdasdasd");
                nameText.setText(currentSong.getTitle()+" "+currentSong.getArtist()+"-"+currentSong.getAlbum());
            } else if (i == 8) {
                currentSong = MediaUtils.getSongByPath(PlayerState.currentTitle, this);
                Log.d("asdsaqweqwedasd", "asasdasd");
                nameText.setText(currentSong.getTitle() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
            } else if (i == 11) {
                Log.d("asdsaerwerwerdasd", "asasdasd");
                currentSong = PlayerState.shuffledSongs.get(PlayerState.songNumber);
                nameText.setText(currentSong.getTitle() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
            }
            // For an unhandled i such as 5, the previous currentSong is reused; on a first call it
            // is null, getAlbumId throws and the catch leaves the views unchanged.
            currentArt = MediaUtils.loadAlbumArt(this, currentSong.getAlbumId());
            if (currentArt != null) {
                Log.d("dd", "idu");
                artistPic.setImageBitmap(currentArt);
            } else {
                artistPic.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.background));
            }
            Log.d("finish","finish");
            // Reached only when everything above succeeded, so any earlier exception also skips
            // the button refresh.
            updatePlayPauseButtons();
        }catch(Exception e){

        }
    }
    public static void updatePlayPauseButtons() {
        if(PlayerState.serviceStopped){
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        }else{
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        }
    }

}
