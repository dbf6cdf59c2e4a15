/*
 * Static entry points that drive the song service from the UI. play, pause and stop post a command
 * string to PlayerState.commandHandler. playNext and playPrevious move the shared
 * PlayerState.songNumber within the active song list and then post an empty message to
 * PlayerState.songChangeHandler. seekTo stores PlayerState.position and posts to seekHandler.
 * Navigation and seeking do nothing unless SongService is running, and they clear
 * PlayerState.serviceStopped afterwards. songNumber is always updated before the message is
 * posted.
 */
package com.elrivel.musicplayers.os11musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PlaybackController {

	static String controlsTag = "Controls";

	public static void play(Context context) {
		// sendCommand receives the resolved text of R.string.play, not the resource id, so the
		// receiving side compares strings.
		sendCommand(context.getString(R.string.play));
	}

	public static void pause(Context context) {
		sendCommand(context.getString(R.string.pause));
	}

	public static void stop(Context context) {
		// stop sends a literal string instead of a resource, and like play and pause it does not
		// check whether the service is running.
		sendCommand("stop");
	}

	/**
	 * flag selects which PlayerState list songNumber indexes: 0 allSongs, 1 albumSongs, 2
	 * artistSongs, 3 genreSongs, 4 playlistMembers, 6 songIds, 7 playlistSongs; 8 posts without
	 * moving the index. Other values change nothing.
	 */
	public static void playNext(Context context, int flag,
			boolean shuffleMode, String repeatMode) {
		// When the service is not running, this returns without touching songNumber or
		// serviceStopped.
		if (MediaUtils.isServiceRunning(SongService.class.getName(), context)) {
			// Repeat-one reposts without changing songNumber, so the same song plays again. It
			// takes precedence over both shuffle and flag, and repeatMode must not be null.
			if (repeatMode.equals("one")) {
				PlayerState.songChangeHandler.sendMessage(PlayerState.songChangeHandler
						.obtainMessage());
			} else {
				// Shuffle ignores flag entirely and steps through shuffledSongs instead.
				if (shuffleMode) {
					// The same seed is used for every shuffle, so rebuilding shuffledSongs yields
					// the same order and songNumber keeps pointing at the same song.
					SharedPreferences settings = context.getSharedPreferences(
							"shuffle", 0);
					long seed = settings.getLong("seed", 0);

					// shuffledSongs is built only when empty; a non-empty list is reused even if the
					// library has changed.
					if (PlayerState.shuffledSongs.size() <= 0) {
						ArrayList<SongInfo> populateRecent = MediaUtils
								.getAllSongs(context);
						Collections.shuffle(populateRecent, new Random(seed));
						PlayerState.shuffledSongs = populateRecent;
					}

					// Wraps around: with 5 shuffled songs, songNumber 3 becomes 4, and 4 becomes
					// 0.
					if (PlayerState.songNumber < PlayerState.shuffledSongs.size() - 1) {
						PlayerState.songNumber += 1;
						PlayerState.songChangeHandler.sendMessage(PlayerState.songChangeHandler
								.obtainMessage());
					} else {
						PlayerState.songNumber = 0;
						PlayerState.songChangeHandler.sendMessage(PlayerState.songChangeHandler
								.obtainMessage());
					}
				} else {
					// Flag 0 steps through allSongs. An empty list leaves songNumber unchanged and
					// posts nothing.
					if (flag == 0) {
						if (PlayerState.allSongs.size() > 0) {
							// There is no single-song case here: with one song, songNumber 0 fails
							// this test and is set to 0 again before posting.
							if (PlayerState.songNumber < PlayerState.allSongs.size() - 1) {
								PlayerState.songNumber += 1;

								PlayerState.songChangeHandler.sendMessage(PlayerState.songChangeHandler
										.obtainMessage());
							} else {
								PlayerState.songNumber = 0;
								PlayerState.songChangeHandler.sendMessage(PlayerState.songChangeHandler
										.obtainMessage());
							}
						}
					} else if (flag == 8) {

						PlayerState.songChangeHandler.sendMessage(PlayerState.songChangeHandler
								.obtainMessage());

					} else if (flag == 1) {
						if (PlayerState.albumSongs.size() > 0) {
							// A one-song list reposts without touching songNumber, so the index
							// stays wherever it was. With more songs, for example 3, the index
							// goes 0, 1, 2 and then back to 0.
							if (PlayerState.albumSongs.size() == 1) {
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							} else if (PlayerState.songNumber < PlayerState.albumSongs
									.size() - 1) {
								PlayerState.songNumber += 1;
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							} else {
								PlayerState.songNumber = 0;
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							}
						}
					} else if (flag == 2) {
						// Flags 2, 3, 4, 7 and 6 repeat the flag 1 pattern, each over its own
						// PlayerState list.
						if (PlayerState.artistSongs.size() > 0) {
							if (PlayerState.artistSongs.size() == 1) {
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							} else if (PlayerState.songNumber < PlayerState.artistSongs
									.size() - 1) {
								PlayerState.songNumber += 1;
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							} else {
								PlayerState.songNumber = 0;
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							}
						}
					} else if (flag == 3) {
						if (PlayerState.genreSongs.size() > 0) {
							if (PlayerState.genreSongs.size() == 1) {
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							} else if (PlayerState.songNumber < PlayerState.genreSongs
									.size() - 1) {
								PlayerState.songNumber += 1;
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							} else {
								PlayerState.songNumber = 0;
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							}
						}
					} else if (flag == 4) {
						if (PlayerState.playlistMembers.size() > 0) {
							if (PlayerState.playlistMembers.size() == 1) {
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							} else if (PlayerState.songNumber < PlayerState.playlistMembers
									.size() - 1) {
								PlayerState.songNumber += 1;
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							} else {
								PlayerState.songNumber = 0;
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							}
						}
					} else if (flag == 7) {
						if (PlayerState.playlistSongs.size() > 0) {
							if (PlayerState.playlistSongs.size() == 1) {
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							} else if (PlayerState.songNumber < PlayerState.playlistSongs
									.size() - 1) {
								PlayerState.songNumber += 1;
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							} else {
								PlayerState.songNumber = 0;
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							}
						}
					} else if (flag == 6) {

						if (PlayerState.songIds.size() > 0) {

							Log.d("asdasd", "asdasdas");

							if (PlayerState.songIds.size() == 1) {
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							} else if (PlayerState.songNumber < PlayerState.songIds
									.size() - 1) {
								PlayerState.songNumber += 1;
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							} else {
								PlayerState.songNumber = 0;
								PlayerState.songChangeHandler
										.sendMessage(PlayerState.songChangeHandler
												.obtainMessage());
							}
						}

					}
				}
			}

			// Cleared on every path while the service runs. This includes an empty list that
			// posted nothing and a flag that matched no branch.
			PlayerState.serviceStopped = false;
		}
	}

	/**
	 * Reads shuffle mode from the "shuffle" preferences itself, where playNext takes it as an
	 * argument. There is no repeat-one check. Flag values select the same lists as in playNext,
	 * and flag 8 reposts without moving.
	 */
	public static void playPrevious(Context context, int flag) {
		if (MediaUtils.isServiceRunning(SongService.class.getName(), context)) {

			SharedPreferences settings = context.getSharedPreferences("shuffle",
					0);
			boolean shuffle = settings.getBoolean("shuffle", false);

			if (shuffle) {
				long seed = settings.getLong("seed", 0);

				// Built the same way as in playNext, so with the same seed both directions walk
				// the same order.
				if (PlayerState.shuffledSongs.size() <= 0) {
					ArrayList<SongInfo> populateRecent = MediaUtils
							.getAllSongs(context);
					Collections.shuffle(populateRecent, new Random(seed));
					PlayerState.shuffledSongs = populateRecent;
				}

				// Steps backwards and wraps from 0 to the last index; for example, with 5 songs, 0
				// becomes 4.
				if (PlayerState.songNumber > 0) {
					PlayerState.songNumber -= 1;

					PlayerState.songChangeHandler.sendMessage(PlayerState.songChangeHandler
							.obtainMessage());

				} else {
					// If shuffledSongs is still empty, this sets songNumber to -1.
					PlayerState.songNumber = PlayerState.shuffledSongs.size() - 1;
					PlayerState.songChangeHandler.sendMessage(PlayerState.songChangeHandler
							.obtainMessage());
				}
			} else {
				// Every list wraps the same way. There is no single-song branch, but with one song
				// an index of 0 wraps to 0 anyway.
				if (flag == 0) {
					if (PlayerState.allSongs.size() > 0) {
						if (PlayerState.songNumber > 0) {
							PlayerState.songNumber -= 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());

						} else {
							PlayerState.songNumber = PlayerState.allSongs
									.size() - 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());
						}
					}
				} else if (flag == 1) {
					if (PlayerState.albumSongs.size() > 0) {
						if (PlayerState.songNumber > 0) {
							PlayerState.songNumber -= 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());

						} else {
							PlayerState.songNumber = PlayerState.albumSongs
									.size() - 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());
						}
					}
				} else if (flag == 3) {
					if (PlayerState.genreSongs.size() > 0) {
						if (PlayerState.songNumber > 0) {
							PlayerState.songNumber -= 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());

						} else {
							PlayerState.songNumber = PlayerState.genreSongs
									.size() - 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());
						}
					}

				} else if (flag == 7) {
					if (PlayerState.playlistSongs.size() > 0) {
						if (PlayerState.songNumber > 0) {
							PlayerState.songNumber -= 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());

						} else {
							PlayerState.songNumber = PlayerState.playlistSongs
									.size() - 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());
						}
					}

				} else if (flag == 4) {
					if (PlayerState.playlistMembers.size() > 0) {
						if (PlayerState.songNumber > 0) {
							PlayerState.songNumber -= 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());

						} else {
							PlayerState.songNumber = PlayerState.playlistMembers
									.size() - 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());
						}
					}

				} else if (flag == 6) {

					if (PlayerState.songIds.size() > 0) {
						if (PlayerState.songNumber > 0) {
							PlayerState.songNumber -= 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());

						} else {
							PlayerState.songNumber = PlayerState.songIds
									.size() - 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());
						}
					}

				} else if (flag == 2) {
					if (PlayerState.artistSongs.size() > 0) {
						if (PlayerState.songNumber > 0) {
							PlayerState.songNumber -= 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());

						} else {
							PlayerState.songNumber = PlayerState.artistSongs
									.size() - 1;
							PlayerState.songChangeHandler
									.sendMessage(PlayerState.songChangeHandler
											.obtainMessage());
						}
					}
				} else if (flag == 8) {

					PlayerState.songChangeHandler.sendMessage(PlayerState.songChangeHandler
							.obtainMessage());

				}
			}

			PlayerState.serviceStopped = false;
		}

	}

	/**
	 * Does nothing unless the service is running. The posted message carries no data, so the seek
	 * target travels only through PlayerState.position, which is written first.
	 */
	public static void seekTo(Context context, int position) {
		if (MediaUtils.isServiceRunning(SongService.class.getName(), context)) {
			// A NullPointerException from this block is caught and the seek is dropped. If it
			// comes from posting, serviceStopped is left unchanged.
			try {
				PlayerState.position = position;
				PlayerState.seekHandler.sendMessage(PlayerState.seekHandler
						.obtainMessage());
				PlayerState.serviceStopped = false;
			} catch (NullPointerException npe) {

			}
		}
	}

	/**
	 * The command string travels as the message obj with what 0. Any exception, including a null
	 * commandHandler, is caught and the call does nothing.
	 */
	private static void sendCommand(String command) {
		try {
			PlayerState.commandHandler
					.sendMessage(PlayerState.commandHandler.obtainMessage(
							0, command));

		} catch (Exception e) {

		}
	}
}
