package com.midelia.zhwy.util.multimedia.base;

/**
 * Base of the player listeners; the progress listener adds its callback on top of it.
 */
public interface IPlayerListener {
}
