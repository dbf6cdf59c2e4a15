/*
 * Runs the main screen: a fragment container, four tabs and a now-playing bar whose title, artist,
 * art and play/pause buttons come from the shared PlayerState. onCreate restores the saved song
 * index and source from the "noti" preferences, or uses source 11 when shuffle is on. It loads the
 * song list if it is empty, wires the click listeners, shows LibraryFragment and calls loadSong.
 * The bar's views sit in static fields, so the static updatePlayPauseButtons and loadSong can be
 * called without an instance; they act on the views of the most recently created instance. Forward
 * navigation pushes fragments onto a static list that popBackStack unwinds, and the activity
 * finishes when that list is empty.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elrivel.musicplayers.os11musicplayer.equalizer.LibraryFragment;
import com.elrivel.musicplayers.os11musicplayer.equalizer.ListDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private IntentFilter playFilter;
    private IntentFilter loadFragFilter;
    RelativeLayout libraryOn;
    RelativeLayout libraryOff;
    RelativeLayout settingsOn;
    private RelativeLayout nowPlayingBar;
    RelativeLayout settingsOff;
    RelativeLayout equalizerOn;
    RelativeLayout equalizerOff;
    RelativeLayout searchOn;
    RelativeLayout searchOff;
    private RelativeLayout libraryTab;
    private RelativeLayout searchTab;
    private RelativeLayout equalizerTab;
    private RelativeLayout settingsTab;
    /**
     * Source index handed to loadSong in onCreate; the values are listed on loadSong.
     */
    int status=0;
    private static Context context;
    private static TextView nameText;
    private static TextView artistText;
    private static CircularImageView artistImage;
    private static ImageButton playButton;
    private static ImageButton pauseButton;
    private static ImageButton nextButton;
    private static ImageButton previousButton;
    private static Context appContext;
    /**
     * Last song shown by loadSong; it keeps its value when loadSong gets a source it does not
     * handle.
     */
    private static SongInfo currentSong;
    private static Bitmap currentArt;

    /**
     * Fragments to return to, pushed by replaceWithAnimation and replaceAndPush and popped by
     * popBackStack. It is static, so it outlives a single activity instance.
     */
    private static List<Fragment> backStack=new ArrayList<Fragment>();

    /**
     * playReceiver is registered in onStart and unregistered in onStop, so its broadcasts only reach
     * this screen while it is visible; loadFragReceiver lives from onCreate to onDestroy, as LoadFrag
     * is sent while SearchActivity covers this screen.
     */
    BroadcastReceiver playReceiver=new NotificationReceiverMain(this);
    BroadcastReceiver loadFragReceiver=new FragmentLoadReceiver(this);

    @Override
    public void onStart(){
        registerReceiver(playReceiver, playFilter);
        super.onStart();
    }

    /**
     * The body is empty and super is not called, so nothing is written into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState){

    }

    @Override
    public void onStop(){
        unregisterReceiver(playReceiver);
        super.onStop();
    }

    @Override
    protected void onDestroy(){
        unregisterReceiver(loadFragReceiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Initialises the image loader singleton with default settings each time the activity is
        // created.
        ImageLoader.getInstance().init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
        appContext=this;
        SharedPreferences notificationPreferences = getSharedPreferences("noti", Context.MODE_PRIVATE);
        // Restores the last played position, default 0, so the bar shows that song at startup.
        PlayerState.songNumber=notificationPreferences.getInt("number",0);
        // If getAllSongs throws NullPointerException, a long toast is shown and allSongs keeps its
        // prior value; loadSong below then swallows any resulting exception.
        try {
            // Loads only when the shared list is empty, so a recreated activity reuses the list
            // already in memory.
            if(PlayerState.allSongs.size()<=0){
                PlayerState.allSongs= MediaUtils.getAllSongs(this);
            }
        }catch(NullPointerException e){
            Toast.makeText(this,"Can't load songs at the moment, Please try again layer", Toast.LENGTH_LONG).show();
        }

        SharedPreferences preferences = getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        // Shuffle forces status 11, so loadSong reads from shuffledSongs instead of the saved source
        // list.
        if(preferences.getBoolean("shuffle", false)) {
            status=11;
        }else{
            status = notificationPreferences.getInt("status",0);
        }
        context=this;
        // Both filters must exist here: onStart runs after onCreate and registers playReceiver
        // with playFilter.
        playFilter=new IntentFilter();
        playFilter.addAction("com.elrivel.musicplayers.broadcast.UPDATE");
        loadFragFilter=new IntentFilter();
        loadFragFilter.addAction("com.elrivel.musicplayers.broadcast.LoadFrag");
        registerReceiver(loadFragReceiver, loadFragFilter);
        nowPlayingBar=(RelativeLayout)findViewById(R.id.call_new);
        libraryOn=(RelativeLayout)findViewById(R.id.library_on);
        libraryOff=(RelativeLayout)findViewById(R.id.library_off);
        settingsOn=(RelativeLayout)findViewById(R.id.settings_on);
        settingsOff=(RelativeLayout)findViewById(R.id.settings_off);
        equalizerOn=(RelativeLayout)findViewById(R.id.equalizer_on);
        equalizerOff=(RelativeLayout)findViewById(R.id.equalizer_off);
        searchOn=(RelativeLayout)findViewById(R.id.search_on);
        searchOff=(RelativeLayout)findViewById(R.id.search_off);
        libraryTab=(RelativeLayout)findViewById(R.id.r1);
        searchTab=(RelativeLayout)findViewById(R.id.r2);
        equalizerTab=(RelativeLayout)findViewById(R.id.r3);
        settingsTab=(RelativeLayout)findViewById(R.id.r4);

        nameText=(TextView)findViewById(R.id.nameofmusic);
        artistText=(TextView)findViewById(R.id.artist_name);
        artistImage=(CircularImageView)findViewById(R.id.arist_image);

        playButton=(ImageButton)findViewById(R.id.btnPlay);
        pauseButton=(ImageButton)findViewById(R.id.btnPause);
        nextButton=(ImageButton)findViewById(R.id.btnNext);
        previousButton=(ImageButton)findViewById(R.id.btnPrevious);
        nameText.setSelected(true);
        // Initial tab look: library uses its "on" layout, and search, equalizer and settings use
        // their "off" layouts.
        libraryOff.setVisibility(View.GONE);
        settingsOn.setVisibility(View.GONE);
        searchOn.setVisibility(View.GONE);
        equalizerOn.setVisibility(View.GONE);
        pauseButton.setOnClickListener(new PauseButtonListener(this));
        playButton.setOnClickListener(new PlayButtonListener(this));
        previousButton.setOnClickListener(new PreviousButtonListener(this));
        nextButton.setOnClickListener(new NextButtonListener(this));
        nowPlayingBar.setOnClickListener(new OpenNowPlayingListener(this));
        libraryTab.setOnClickListener(new LibraryTabListener(this));
        searchTab.setOnClickListener(new SearchTabListener(this));
        equalizerTab.setOnClickListener(new EqualizerTabListener(this));
        settingsTab.setOnClickListener(new SettingsTabListener(this));
        // The first content is not pushed onto backStack, so a back press with an empty stack
        // finishes the activity.
        replaceFragment(new LibraryFragment());
        updatePlayPauseButtons();
        loadSong(status);

    }

    /**
     * Slides fragment in from the right and pushes f, not fragment, onto backStack, so f is what a
     * later back press brings back.
     */
    public void replaceWithAnimation(Fragment fragment,Fragment f){
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.setCustomAnimations(R.anim.right_anim,R.anim.exit_left);
        ft.replace(R.id.contailner_body, fragment);
        MainActivity.backStack.add(f);
        Log.d("size",""+backStack.size());
        ft.commit();
    }
    /**
     * Same as replaceWithAnimation but without the animation; it runs from the LoadFrag broadcast
     * while SearchActivity covers (stops) this screen, so it commits allowing state loss.
     */
    public void replaceAndPush(Fragment fragment,Fragment f){
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.replace(R.id.contailner_body, fragment);
        MainActivity.backStack.add(f);
        Log.d("size",""+backStack.size());
        ft.commitAllowingStateLoss();
    }
    /**
     * Reverse slide used by popBackStack; it does not change backStack itself.
     */
    public void replaceWithAnimationLeft(Fragment fragment){
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.setCustomAnimations(R.anim.left_anim,R.anim.exit_right);
        ft.replace(R.id.contailner_body, fragment);
        ft.commit();
    }
    public void replaceFragment(Fragment fragment){
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.replace(R.id.contailner_body, fragment);
        ft.commit();
    }
    /**
     * Shows the last pushed fragment and then removes it. Example: after pushing A then B, the
     * first back shows B and leaves [A], the second shows A and leaves [], and the third finishes
     * the activity.
     */
    public void popBackStack(){
        if(MainActivity.backStack.size()!=0){
            replaceWithAnimationLeft(MainActivity.backStack.get(MainActivity.backStack.size() - 1));
            backStack.remove(MainActivity.backStack.size() - 1);
        }else{
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        popBackStack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 reopens the playlist detail for the id and name stored under "reload",
        // defaults 0 and "". It ignores resultCode and replaces without pushing.
        if (requestCode == 12) {
            SharedPreferences pref = getSharedPreferences("reload", Context.MODE_PRIVATE);
            ListDetailFragment f = new ListDetailFragment();
            f.setSource("Playlist", pref.getLong("id", 0),pref.getString("name",""));
            replaceFragment(f);
        }
    }
    /**
     * Makes exactly one of the two buttons visible: play while PlayerState.serviceStopped is true,
     * pause otherwise. It needs onCreate to have assigned the static buttons first.
     */
    public static void updatePlayPauseButtons() {
        Log.d("asdasdadsasd","asdasdasdasdasdasd");
        if(PlayerState.serviceStopped){
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        }else{
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        }
    }
    /**
     * i selects the source list indexed by PlayerState.songNumber: 0 all songs, 1 album songs, 2
     * artist songs, 3 genre songs, 4 playlist members, 5 the current song, 6 playlist songs, 7 and 8
     * lookup by path, 11 shuffled songs. Any other value keeps the previous currentSong.
     */
    public static void loadSong(int i){
        // Any exception here, such as an index out of range or a null list or song, is swallowed,
        // which can leave the bar partly updated.
        try {
            if (i==0) {
                currentSong = PlayerState.allSongs.get(PlayerState.songNumber);
                // The name line is "title artist-album"; for title "Intro", artist "Band" and
                // album "One" it reads "Intro Band-One".
                nameText.setText(currentSong.getTitle()+" "+currentSong.getArtist()+"-"+currentSong.getAlbum());
                artistText.setText(currentSong.getArtist());
            }else if(i==1){
                currentSong=PlayerState.albumSongs.get(PlayerState.songNumber);
                nameText.setText(currentSong.getTitle()+" "+currentSong.getArtist()+"-"+currentSong.getAlbum());
                artistText.setText(currentSong.getArtist());
            }else if(i==2){
                currentSong=PlayerState.artistSongs.get(PlayerState.songNumber);
                nameText.setText(currentSong.getTitle() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
                artistText.setText(currentSong.getArtist());
            }else if(i==3){
                currentSong=PlayerState.genreSongs.get(PlayerState.songNumber);
                nameText.setText(currentSong.getTitle() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
                artistText.setText(currentSong.getArtist());
            }else if(i==4){
                currentSong=PlayerState.playlistMembers.get(PlayerState.songNumber);
                artistText.setText(currentSong.getArtist());
                nameText.setText(currentSong.getTitle() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
            }else if(i==5){
                currentSong=PlayerState.currentSong;
                artistText.setText(currentSong.getArtist());
                nameText.setText(currentSong.getTitle() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
            }else if(i==6){
                currentSong=PlayerState.playlistSongs.get(PlayerState.songNumber);
                artistText.setText(currentSong.getArtist());
                nameText.setText(currentSong.getTitle() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
            }else if(i==7){
                // Sources 7 and 8 both resolve the song from the path held in
                // PlayerState.currentTitle rather than from an index.
                currentSong=MediaUtils.getSongByPath(PlayerState.currentTitle,appContext);
                artistText.setText(currentSong.getArtist());
                nameText.setText(currentSong.getTitle() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
            }else if(i==8){
                currentSong=MediaUtils.getSongByPath(PlayerState.currentTitle,appContext);
                artistText.setText(currentSong.getArtist());
                nameText.setText(currentSong.getTitle() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
            }else if(i==11){
                currentSong=PlayerState.shuffledSongs.get(PlayerState.songNumber);
                   artistText.setText(currentSong.getArtist());
                nameText.setText(currentSong.getTitle() + " " + currentSong.getArtist() + "-" + currentSong.getAlbum());
            }
            // The song's album id is the album art key.
            currentArt = MediaUtils.loadAlbumArt(appContext, currentSong.getAlbumId());
            updatePlayPauseButtons();
            // Falls back to the bundled background drawable when no album art is found.
            if (currentArt != null) {
                Log.d("dd", "asdasdasdasdasdasd");
                artistImage.setImageBitmap(currentArt);
            } else {
                Log.d("dd", "idu");
                artistImage.setImageBitmap(BitmapFactory.decodeResource(appContext.getResources(), R.drawable.background));
            }
            if (currentArt != null) {
                Log.d("dd", "asdasdasdasdasdasd");
                artistImage.setImageBitmap(currentArt);
            } else {
                Log.d("dd", "idu");
                artistImage.setImageBitmap(BitmapFactory.decodeResource(appContext.getResources(), R.drawable.background));
            }
        }catch(Exception e){

        }

    }

}
