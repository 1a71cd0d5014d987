import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * @purpose : This class handles all types of track music.
 * There will always be a single track played at a given time.
 *
 */

public class SingleTrack implements Tracks {
	//Parent MIDlet
	private TrackAndFieldMain parent;

	//Music/Sound variables
	private Player[] players;
	private int[] soundIndices;
	private boolean[] loops;

	private int curMusic = -1;
	private boolean curMusicLoop = false;

	private boolean isMuted;
	private boolean isPlaying,isWaiting;
	private boolean isPaused,isStarted;

	private Vector sounds;
	private long startWait;
	private long[] soundWaitTimes;

	//Lock/Unlock specified sound players
	private boolean playersLocked;

	//Listener for sounds
	private SoundPlayerListener soundListener;

	private class SoundPlayerListener implements PlayerListener {
		public void playerUpdate(Player player, String event, Object eventData) {
			try {
				// A looping player never clears the flags; a one-shot track marks itself finished
				// at its end.
				if(event == PlayerListener.END_OF_MEDIA) {
					if(curMusicLoop == false) {
						isPlaying = false;
						isStarted = false;
					}
				}
				else if(event.equals("deviceUnavailable")) {
					// Losing the audio device is handled like the app being hidden.
					parent.hideNotify();
				}
			}

			catch (Exception e) {
				//nothing to do
			}
		}
	}

	//Constructor for class, initiating a track in muted state
	public SingleTrack(TrackAndFieldMain parent, long[] soundWaitTimes) {
		this.parent = parent;
		this.soundWaitTimes = soundWaitTimes;
		// Starts muted, so play() prepares players without starting them.
		isMuted = true;

		readMusic();
	}

	private void readMusic() {
		try {
			parent.drawMenuLoadingScreen();
			parent.checkHiddenState();

			// Loads /0.mid to /24.mid; each list index is the music id used by play(). Any failure
			// stops the loading, and play() then rejects ids beyond what was loaded.
			int maxMusic = 25;

			parent.drawMenuLoadingScreen();

			players = new Player[maxMusic];
			sounds = new Vector(maxMusic);

			parent.drawMenuLoadingScreen();

			for(int i = 0;i < maxMusic;i++) {
				DataInputStream dis = new DataInputStream(getClass().getResourceAsStream("/" + i + ".mid"));
				// available() is narrowed to short, so each file must stay below 32768 bytes.
				short size = (short)(dis.available());
				byte[] data = new byte[size];
				for(int j = 0;j < size;j++) {
					data[j] = (byte)(dis.readUnsignedByte());
				}
				sounds.addElement(data);
				dis.close();
				dis = null; data = null;

				parent.drawMenuLoadingScreen();
				parent.checkHiddenState();
			}

			System.gc();
		}

		catch (Exception e) {
			//nothing to do
		}
	}

	//Set muted state
	public void setMuted(boolean isMuted) {
		this.isMuted = isMuted;
	}

	//Play track with specified options
	public void play(int music, boolean loop, int option) {
		if(music < 0 || music >= sounds.size()) {
			return;
		}

		try {
			// The previous player is released before a new one is created from the cached bytes.
			stop(option);

			curMusic = music;
			curMusicLoop = loop;

			//Wait until the players array is unlocked, then lock it
			while(playersLocked) {
				//nothing to do
			}

			// playersLocked is a spin flag. Every path that sets it must clear it, including on
			// exceptions, or later calls spin forever.
			playersLocked = true;
			ByteArrayInputStream bais = new ByteArrayInputStream((byte[])sounds.elementAt(music));
			players[music] = Manager.createPlayer(bais, "audio/midi");
			players[music].prefetch();

			players[music].addPlayerListener(new SoundPlayerListener());

			if(curMusicLoop) {
				players[music].setLoopCount(-1); //indefinite looping
			}

			// When muted, isPlaying is still set, so unmute() can start this player later.
			if(!isMuted) {
				players[music].start();
				isStarted = true;
			}

			else {
				isStarted = false;
			}
			isPlaying = true;

			//Unlock after player has been attached
			playersLocked = false;
			bais = null;
		}

		catch (Exception e) {
			playersLocked = false;
		}
	}

	//Play sound (non looping by default)
	public void play(int music,int option) {
		play(music,false,option);
	}

	public void playWait(int music,int option) {
		// Ignored while another wait is running or if this track is already the current one.
		if(!isWaiting && music != curMusic) {
			play(music,false,option);
			startWait =  parent.getGameTime();
			isWaiting = true;
		}
	}

	//Check waiting music
	public void checkWait()	{
		if(isWaiting) {
			// soundWaitTimes is indexed by music id, so it needs an entry for every id.
			if(parent.getGameTime() - startWait >= soundWaitTimes[curMusic]) {
				isWaiting = false;
				isPlaying = false;
			}
		}
	}

	//Stop currently playing music
	public void stop(int option) {
		while(playersLocked) {
			//nothing to do
		}

		playersLocked = true;
		if(curMusic != -1 && players[curMusic] != null) {
			try {
				//deallocate first to release resources
				if(players[curMusic].getState() != Player.CLOSED) {
					players[curMusic].stop();
					players[curMusic].deallocate();
				}
				players[curMusic].close();
				// Spins until the player reports CLOSED.
				while(players[curMusic].getState() != Player.CLOSED) {
					//wait until the player is closed
				}
				//null player and let gc collect
				players[curMusic] = null;
				System.gc();
			}

			catch (Exception e) {
				//nothing to do
			}
		}
		playersLocked = false;
	}

	//Stop all existing players
	public void stopAll() throws MediaException {
		for(int i = 0;i < players.length;i++)	{
			if(players[i] != null) {
				players[i].stop();
			}
		}
	}

	//Mute sounds/music
	public void mute() {
		isMuted = true;
		while(playersLocked) {
			//nothing to do
		}

		playersLocked = true;
		if(curMusic != -1 && players[curMusic] != null && isPlaying) {
			try {
				players[curMusic].stop();
			}

			catch (Exception e) {
				//nothing to do
			}
		}
		playersLocked = false;
	}

	//Unmute sounds/music
	public void unmute() {
		isMuted = false;
		while(playersLocked) {
			//nothing to do
		}

		playersLocked = true;
		if(curMusic != -1 && players[curMusic] != null && isPlaying) {
			try {
				players[curMusic].start();
			}

			catch (Exception e) {
				//nothing to do
			}
		}
		playersLocked = false;
	}

	/**
	 * Closes every player instead of pausing it; resume() rebuilds the current track from its
	 * start.
	 */
	public void pause() {
	    while(playersLocked) {
	    	//nothing to do
	    }

	    playersLocked = true;

	    try {
			for(int i = 0;i < players.length;i++) {
			    if(players[i] != null) {
						if(players[i].getState() != Player.CLOSED) {
							players[i].stop();
							players[i].deallocate();
					}
					players[i].close();
					players[i] = null;
					System.gc();
			    }
			}
	    }

	    catch (Exception e) {
	    	//nothing to do
		}

	    playersLocked = false;
		isPaused = true;
	}

	public void resume() {
		if(isPlaying) {
			// Plays again only if a track was active, with option 0.
			play(curMusic,curMusicLoop,0);
		}
		isPaused = false;
	}

	/*** Getters and Setters  ***/

	public boolean isMuted() {
		return isMuted;
	}

	/**
	 * The argument is ignored, since only one track exists at a time.
	 */
	public boolean isPlaying(int music) {
		return isPlaying;
	}

	public boolean isPlaying() {
		return isPlaying;
	}
	public boolean isWaiting(int music) {
		return isWaiting;
	}

	public void reset() {
		while(playersLocked) {
			//nothing to do
		}

		playersLocked = true;

		try{
			for(int i = 0;i < players.length;i++) {
				if(players[i] != null) {
					if(players[i].getState() != Player.CLOSED) {
						players[i].stop();
						players[i].deallocate();
					}
					players[i].close();
					players[i] = null;
					System.gc();
				}
			}
	    }

		catch (Exception e) {
			//nothing to do
		}

		playersLocked = false;

		// Forgetting the current track keeps resume() from replaying it.
		curMusic = -1;
		curMusicLoop = false;

		isPlaying = false;

		System.gc();
	}
}
