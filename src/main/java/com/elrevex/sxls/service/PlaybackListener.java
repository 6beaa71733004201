package com.elrevex.sxls.service;

/**
 * Has no methods, and nothing sets AudioPlayerClient's listener.
 */
public abstract interface PlaybackListener
{
}
