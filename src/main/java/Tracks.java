/**
 * Interface : Tracks
 * This interface will be implemented by all track classes.
 */

public interface Tracks {
	public void setMuted(boolean muted);
	public void play(int music, boolean loop, int option);
	public void play(int music, int option);
	public void playWait(int music, int option);
	public void checkWait();
	public void stop(int option);
	public void mute();
	public void unmute();
	public void pause();
	public void resume();
	public boolean isMuted();
	public boolean isPlaying();
	public boolean isPlaying(int i);
	public boolean isWaiting(int i);
	public void reset();
}
