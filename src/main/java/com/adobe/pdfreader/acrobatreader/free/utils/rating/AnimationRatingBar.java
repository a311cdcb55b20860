/*
 * Adds delayed posting of Runnables on a Handler to the rating bar base class. Each constructor
 * creates the Handler. Subclasses call postRunnable, which turns a relative delay into an absolute
 * uptime and tags each post with this view's token.
 */
package com.adobe.pdfreader.acrobatreader.free.utils.rating;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.UUID;

public class AnimationRatingBar extends BaseRatingBar{

    protected Handler mHandler;
    protected Runnable mRunnable;
    /**
     * One random token per instance tags every runnable this view posts, so its posts can be told
     * apart on the Handler.
     */
    protected String mRunnableToken = UUID.randomUUID().toString();

    /**
     * @param context the context in which the view runs in
     */
    protected AnimationRatingBar( Context context ) {
        super( context );
        this.init( );
    }

    protected AnimationRatingBar( Context context, @Nullable AttributeSet attrs ) {
        super( context, attrs );
        this.init( );
    }

    protected AnimationRatingBar( Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        this.init( );
    }

    private void init( ) {
        // A no-argument Handler binds to the Looper of the thread that creates the view.
        this.mHandler = new Handler( );
    }

    protected void postRunnable( Runnable runnable, long delay ) {
        // Creates the Handler here if it is still null, so posting never fails.
        if ( this.mHandler == null )
            this.mHandler = new Handler( );

        // postAtTime expects uptime-clock time: at 10000 ms uptime with a delay of 50, the
        // runnable runs at 10050.
        long uptime = SystemClock.uptimeMillis( ) + delay;

        this.mHandler.postAtTime( runnable, this.mRunnableToken, uptime );
    }

}
