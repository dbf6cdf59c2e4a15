/*
 * Empty final class with no members; nothing in it runs.
 */
package com.elrivel.musicplayers.os11musicplayer;

public final class PlaceholderHolder {
}
