package com.elrevex.sxls.service;

/**
 * Has no methods. AudioConnection only tests whether the client holds one.
 */
public abstract interface PlaybackListener
{
}
