/*
 * Plays one song taken from a document topic and shows its title, artist, album and event cover.
 * onCreateView reads the audio element's "ElementId" property and fills the labels and the cover.
 * It then asks the document UI manager for the audio file, which answers through audioFileLoaded.
 * That callback prepares the MediaPlayer, swaps the loading layout for the player layout, wires
 * play/pause and the seek bar, and starts a self-repeating 100 ms Handler task that redraws the
 * times and the bar. The player and that task are shared by the listeners and the lifecycle
 * methods, which stop the task and reset or release the player.
 */
package nl.wellenix.android.ppa.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

import nl.wellenix.android.map.xldocuments.XlDocument;
import nl.wellenix.android.map.xldocuments.XlDocumentElement;
import nl.wellenix.android.map.xldocuments.XlDocumentElementType;
import nl.wellenix.android.map.xldocuments.XlDocumentProperty;
import nl.wellenix.android.map.xldocuments.XlDocumentTopic;
import nl.wellenix.android.ppa.PPA;
import nl.wellenix.android.ppa.R;
import nl.wellenix.android.ppa.xldocuments.XlDocumentManagerAudioLoaderListener;
import nl.wellenix.android.ppa.xlevents.XlEvent;

import org.apache.commons.lang3.StringUtils;

public class EventPlaySongFragment extends Fragment implements XlDocumentManagerAudioLoaderListener, MediaPlayer.OnCompletionListener ,SeekBar.OnSeekBarChangeListener {
	
	/**
	 * The one player read by the tick task, the play button, the seek callbacks and the lifecycle
	 * methods; its duration and position are only used after audioFileLoaded has prepared it.
	 */
	private MediaPlayer _mediaPlayer;
	private TextView _songTitle;
	private TextView _songArtist;
	private TextView _albumName;
	private TextView _currentDuration;
	private TextView _totalDuration;
	private SeekBar _progressbar;
	/**
	 * Built when the fragment is constructed, so it posts to that thread's looper, which lets
	 * updateProgressbarTask touch the views directly.
	 */
	private Handler _handler = new Handler();
	private ImageButton _buttonPlay;
	private Button _buttonBuy;
	private Button _buttonToalbum;
	private LinearLayout _layoutDuration;
	private LinearLayout _loadingLayout;
	private RelativeLayout _playerLayout;
	private LinearLayout _player;
	private LinearLayout _document;
	private XlDocumentTopic _documentTopic;
	private String _album;
	private XlEvent _event;
	private String _playStoreUrl;
	private boolean _showGotoAlbumButton;
	
	/**
	 * The no-argument constructor leaves all of these fields unset, and onCreateView then shows
	 * no song.
	 */
	public EventPlaySongFragment(XlDocumentTopic documentTopic, String album, XlEvent event, String playStoreUrl, boolean showGotoAlbumButton)
	{
		_documentTopic = documentTopic;
		_album = album;
		_event = event;
		_showGotoAlbumButton = showGotoAlbumButton;
		_playStoreUrl = playStoreUrl;
	}

	public EventPlaySongFragment() {}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Stays empty when no audio element carries an ElementId property, and is passed to
		// getAudioFile as it is.
		String AudioFile = "";
		
		View rootView = inflater.inflate(R.layout.fragment_event_play_song, container, false);
			
		_player = (LinearLayout) rootView.findViewById(R.id.player);
		_document = (LinearLayout) rootView.findViewById(R.id.document);
		_progressbar = (SeekBar) rootView.findViewById(R.id.progressbar);
		_currentDuration = (TextView) rootView.findViewById(R.id.current_duration);
		_totalDuration = (TextView) rootView.findViewById(R.id.total_duration);
		_buttonPlay = (ImageButton) rootView.findViewById(R.id.button_play);
		_songTitle = (TextView) rootView.findViewById(R.id.song_title);
		_songArtist = (TextView) rootView.findViewById(R.id.song_artist);
		_albumName = (TextView) rootView.findViewById(R.id.album_name);
		_buttonBuy = (Button) rootView.findViewById(R.id.button_buy);
		_buttonToalbum = (Button) rootView.findViewById(R.id.button_toalbum);
		_layoutDuration = (LinearLayout) rootView.findViewById(R.id.layout_duration);
		_loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading);
		_playerLayout = (RelativeLayout) rootView.findViewById(R.id.player_layout);
		
		// A new player is created on every view creation, so returning here from the back stack
		// reloads the audio; the one before is released first.
		if(_mediaPlayer != null)
			_mediaPlayer.release();
		_mediaPlayer = new MediaPlayer();
		// With no topic the bare layout is returned before getAudioFile is called, so
		// audioFileLoaded is not reached from this view.
		if(_documentTopic == null)
			return rootView;
		
		if(!_showGotoAlbumButton)
			_buttonToalbum.setVisibility(View.GONE);
		
		if(StringUtils.isEmpty(_playStoreUrl))
			_buttonBuy.setVisibility(View.GONE);
	
		//Get Audio File name
		for (XlDocumentElement element : _documentTopic.getdocumentElements()) {
			if(element.getdocumentElementType().equals(XlDocumentElementType.XlDocumentElementType_Audio)){
				for (XlDocumentProperty property : element.getdocumentProperties()) {
					if(property.getdocumentPropertyCode().equals("ElementId"))
					{
						AudioFile = property.getdocumentPropertyValue();
					}
				}
			}
		}
		
		
		// Safe to call only here, after the null check above, because it reads _documentTopic.
		setAlbumInformation();
		
		_buttonBuy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_playStoreUrl));
				getActivity().startActivity(intent);
				
			}
		});
		
		_buttonToalbum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Later matches overwrite earlier ones, so the last MusicAlbum document that has a
				// topic named like _album is opened.
				XlDocument documentAlbum = null;
				
				//Get album
				for (String documentCode : _event.getEventDocuments()) {
					XlDocument documentMusic = PPA.getDocumentManager(getActivity().getApplicationContext()).getDocument(documentCode,"");
					if(documentMusic != null && documentMusic.getdocumentTypeCode().equals("MusicAlbum"))
					{
						for(XlDocumentTopic documentTopic : documentMusic.getDocumentTopics())
						{
							if(documentTopic.getdocumentTopicName().equals(_album))
								documentAlbum = documentMusic;
						}	
					}
				}
				
				//Go to album page
				if(documentAlbum != null)
				{
					//Stop progress updates and playback
					_handler.removeCallbacks(updateProgressbarTask);
					// Reset rather than release, so onDestroy and onDetach can still call reset
					// and release on this player later.
					_mediaPlayer.reset();
					
					//Go to album page
					FragmentManager fragmentManager = getFragmentManager();
					EventSongsFragment fragment = new EventSongsFragment(documentAlbum, _event);
					// Added to the back stack, so going back rebuilds this view, which makes a new
					// player and loads the audio again.
					fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).replace(R.id.container, fragment).addToBackStack("stack").commit();
				}
				
			}
		});
		
		//Create Album cover
		showAlbumArt();
		
		//Load audio
		PPA.getDocumentUIManager(getActivity().getApplicationContext()).getAudioFile(this, getActivity(), AudioFile);
		
		
		return rootView;
	}

	
	@Override
	public void onResume() {
		
		super.onResume();
	
	}

	private void showAlbumArt() {
		
		// Display density turns the dp offset below into pixels, e.g. -15 at density 2.0 gives a
		// -30 px margin.
		float fDensity = Resources.getSystem().getDisplayMetrics().density;
		
		for (String documentCode : _event.getEventDocuments()) {
			XlDocument document = PPA.getDocumentManager(getActivity().getApplicationContext()).getDocument(documentCode,"");
	
			if(document != null)
			{
				// Only documents of type "Event" give a cover; each one found adds its first image
				// again.
				if(document.getdocumentTypeCode().equals("Event"))
				{
					try {
						// The same first image goes into both the document area and the loading
						// layout, so the cover shows while loading and after it.
						PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentFirstImageOnly(_document, getActivity(), documentCode, "");
						PPA.getDocumentUIManager(getActivity().getApplicationContext()).createDocumentFirstImageOnly(_loadingLayout, getActivity(), documentCode, "");
						
						// Only when an image was really added is the seek bar pulled up 15 dp to
						// overlap the cover's lower edge.
						if(_document.getChildCount() > 0){
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(		   
							    LinearLayout.LayoutParams.MATCH_PARENT,
							    LinearLayout.LayoutParams.WRAP_CONTENT
							); 
						    params.setMargins(0, (int)(-15 * fDensity), 0, 0);
						    _progressbar.setLayoutParams(params);
						}
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			}
			
		}
	}
	
	private void setAlbumInformation()
	{
		// The album is prefixed with " - ", e.g. album "Live" is shown as " - Live".
		_albumName.setText(" - " + _album);
		_songArtist.setText(getPropertyString("Artist"));
		_songTitle.setText(_documentTopic.getdocumentTopicName());
	}
	
	/**
	 * Searches the properties of every element of the topic and returns the first value whose code
	 * matches, or an empty string when none does.
	 */
	private String getPropertyString(String xlDocumentPropertyCode)
	{
		for (XlDocumentElement documentElement : _documentTopic.getdocumentElements()) {
			for (XlDocumentProperty documentProperty : documentElement.getdocumentProperties()) {
				if(documentProperty.getdocumentPropertyCode().equals(xlDocumentPropertyCode))
				{
					return documentProperty.getdocumentPropertyValue();
				}
			}		
		}

		return "";
	}
	
	/**
	 * Reposts itself every 100 ms and so runs until removeCallbacks stops it; every place that
	 * starts it first removes any pending run, so only one chain ticks.
	 */
	private Runnable updateProgressbarTask = new Runnable() {
		 
        public void run() {
        	
        	long totalDuration = _mediaPlayer.getDuration();
            long currentDuration = _mediaPlayer.getCurrentPosition();

            _currentDuration.setText(milliSecondsToTimer(currentDuration));
            _totalDuration.setText(milliSecondsToTimer(totalDuration));
            
            // Gives a 0–100 value, the same scale that progressToTimer reads back when the user
            // seeks.
            int progress = getProgressPercentage(currentDuration, totalDuration);
            _progressbar.setProgress(progress);
  
            //Repeat check
            _handler.postDelayed(this, 100);
        }
     };
	
	
	/**
	 * The first tick comes 100 ms after the call, not at once.
	 */
	private void updateProgressBar() {
		_handler.postDelayed(updateProgressbarTask, 100);		
	}	


	@Override
	public void onDetach() {
		
		super.onDetach();
		// Stops the tick loop so it no longer reads the player after the fragment goes, and
		// releases the player (onDestroy, which resets it, runs before).
		_handler.removeCallbacks(updateProgressbarTask);
		_mediaPlayer.release();
	}
	
	@Override
	public void onDestroy() {

		super.onDestroy();
		_handler.removeCallbacks(updateProgressbarTask);
		// Puts the player back in its idle state; the release itself is left to onDetach.
		_mediaPlayer.reset();
	}
	
	/**
	 * prepare runs synchronously here. On an empty path, after onDetach (the player is released)
	 * or on an IOException, the loading layout stays visible and no controls are wired.
	 */
	@Override
	public void audioFileLoaded(String audioPath) {
		
		// A null activity means the fragment is gone, so a late result is ignored.
		if(StringUtils.isNotEmpty(audioPath) && getActivity() != null)
		{	
			try {
				_mediaPlayer.setDataSource(audioPath);
				_mediaPlayer.prepare();
				
			} catch (IOException e) {
				
				Log.i(this.getClass().getName(), String.valueOf(e.getMessage()));
				return;
			}
			
			//Set layout
			_loadingLayout.setVisibility(View.GONE);
			_playerLayout.setVisibility(View.VISIBLE);
			
	    	//Set play button click
	    	_buttonPlay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The icon shows the action the next tap will take: the play icon while
					// paused, the pause icon while playing.
					if(_mediaPlayer.isPlaying()){
						_buttonPlay.setImageResource(R.drawable.iconplay);
						_mediaPlayer.pause();
	                }else
	                {
	                	_buttonPlay.setImageResource(R.drawable.iconpause);
	                    
						_mediaPlayer.start();
	                }
				}
			});
	    	
	    	// Completion restarts playback (see onCompletion), so the song repeats until paused.
	    	_mediaPlayer.setOnCompletionListener(this);
	    	_progressbar.setOnSeekBarChangeListener(this);
	    	
	    	//Start
	    	updateProgressBar();
		}
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		
		// Starting again after completion replays from the beginning; the button keeps its pause
		// icon.
		_mediaPlayer.start();
		
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
		
		
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
		 // Stops the ticks so they don't move the thumb while the user drags it.
		 _handler.removeCallbacks(updateProgressbarTask);
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		 // Removing the task again before reposting it keeps a single tick chain.
		 _handler.removeCallbacks(updateProgressbarTask);
	     int totalDuration = _mediaPlayer.getDuration();
	     int currentPosition = progressToTimer(seekBar.getProgress(), totalDuration);

	     // forward or backward to certain seconds
	     _mediaPlayer.seekTo(currentPosition);

	     // update timer progress again
	     updateProgressBar();
		
	}
	
	
	
	/**
	 * Minutes are not zero-padded and hours appear only when above zero, e.g. 65000 ms gives
	 * "1:05" and 3725000 ms gives "1:2:05".
	 */
	private String milliSecondsToTimer(long milliseconds){
        String finalTimerString = "";
        String secondsString = "";
     
        // Convert total duration into time
        int hours = (int)( milliseconds / (1000*60*60));
        int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
        int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
        // Add hours if there
        if(hours > 0){
            finalTimerString = hours + ":";
        }
     
        // Prepending 0 to seconds if it is one digit
        if(seconds < 10){ 
            secondsString = "0" + seconds;
        }else{
            secondsString = "" + seconds;}
     
        finalTimerString = finalTimerString + minutes + ":" + secondsString;
     
        // return timer string
        return finalTimerString;
    }
	
	/**
	 * Both values are cut to whole seconds first, e.g. 61500 of 245000 ms gives 61/245 = 24.9 %,
	 * returned as 24; when both are under one second, 0/0 is NaN, which intValue turns into 0.
	 */
	private int getProgressPercentage(long currentDuration, long totalDuration){
        Double percentage = (double) 0;
     
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);
     
        // calculating percentage
        percentage =(((double)currentSeconds)/totalSeconds)*100;
     
        // return percentage
        return percentage.intValue();
    }
	
	private int progressToTimer(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        // Works in whole seconds, e.g. progress 50 of a 245000 ms song gives 245 s * 0.5 = 122.5,
        // cut to 122 and returned as 122000 ms.
        currentDuration = (int) ((((double)progress) / 100) * totalDuration);
     
        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}
