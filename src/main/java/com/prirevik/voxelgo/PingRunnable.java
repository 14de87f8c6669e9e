/*
 * Turns a ping reply into a clock correction and a ping estimate. When the trip time and the delay
 * since arrival are each under five seconds, it estimates server time and sends the offset to the
 * server. Ping, server delay and last pong time are set for every reply.
 */
package com.prirevik.voxelgo;

import com.prirevik.voxelgo.network.messages.ClockChangeMessage;
import com.prirevik.voxelgo.network.messages.Ping;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.concurrent.TimeUnit;

final class PingRunnable implements Runnable
{
	private PingResponseHandler parent;
	private long sentAtMillis;
	private Ping message;
	
    @Override
  public final void run()
    {
        // sentAtMillis holds the arrival time from PingResponseHandler, so this is arrival minus
        // the ping's own timestamp.
        final long toserver = this.sentAtMillis - this.message.timestamp;

        // Only samples with a short trip that were handled soon after arrival adjust the clock
        if(toserver >= 0 && toserver < TimeUnit.SECONDS.toMillis(5L))
        {
            final long sinceReceived = System.currentTimeMillis() - this.sentAtMillis;
            if (sinceReceived < TimeUnit.SECONDS.toMillis(5L))
            {
                // With toserver 1000: 1000 * 0.5 * (1 - 0.5) = 250; from 2000 upward the factor is
                // 0, so nothing is added.
                final long theirRoundTrip = 0L + (long) (toserver * 0.5 * (1.0D - Math.min((double) toserver / 2000.0D, 1.0D)));

                // For example, serverTime 50000, sinceReceived 20 and 250 give 50000 + 20 + 250 -
                // 100 = 50170.
                final long correctTime = this.message.serverTime + sinceReceived + theirRoundTrip - 100L;

                final long offset = TimeUtil.adjustOffset(correctTime, this.parent.owner.deviceInfo.getSystemTime());

                final ClockChangeMessage clockMsg = new ClockChangeMessage();
                clockMsg.clientTime = System.currentTimeMillis();
                clockMsg.deviceRunningTime = this.parent.owner.deviceInfo.getSystemTime();
                clockMsg.offsetDelta = offset;
                clockMsg.roundTrip = toserver;
                clockMsg.serverDelay = this.message.serverDelay;
                clockMsg.serverTime = this.message.serverTime;
                clockMsg.source = "Ping";
                clockMsg.timeSinceReceived = sinceReceived;
                this.parent.owner.getNetwork().send(clockMsg);
            }
        }
        // This runs even when the clock was not adjusted; toserver 300 and serverDelay 40 give
        // (300 - 40) / 2 = 130, using integer division.
        this.parent.owner.estimatedPing = (toserver - this.message.serverDelay) / 2L;
        this.parent.owner.lastServerDelay = this.message.serverDelay;
        this.parent.owner.lastPongTime = TimeUtil.serverNow();
    }

    PingRunnable(PingResponseHandler parent, long sentAtMillis, Ping message)
	{
		this.parent = parent;
		this.sentAtMillis = sentAtMillis;
		this.message = message;
	}
}
