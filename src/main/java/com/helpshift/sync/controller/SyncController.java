/*
 * Keeps syncing, retry and done flags in step with a chat state machine and reports readiness or
 * failure through a callback. The constructor registers it as the machine's observer and as a
 * listener on the dispatcher's change registry. Flag changes from startSync and reset, and every
 * callback, run as dispatcher tasks, but onStateChanged writes flags directly on the calling
 * thread.
 */
package com.helpshift.sync.controller;

import com.helpshift.events.ChangeListener;
import com.helpshift.account.model.ChatState;
import com.helpshift.account.model.Observer;
import com.helpshift.account.model.StateMachine;
import com.helpshift.sync.executor.TaskExecutor;
import com.helpshift.platform.Platform;
import com.helpshift.flag.Flag;
import com.helpshift.flag.ReadableFlag;
import com.helpshift.sync.data.callbacks.SyncCallback;

public final class SyncController implements ChangeListener, Observer {
	private Platform platform;
	private StateMachine stateMachine;
	/**
	 * Read by the notify tasks; detach sets it to null so they skip it.
	 */
	SyncCallback        callback;
	private TaskExecutor dispatcher;
	final   Flag         syncingFlag;
	final   Flag         retryFlag;
	final   Flag         doneFlag;

	public SyncController(Platform platform, TaskExecutor dispatcher, StateMachine stateMachine, SyncCallback callback) {
		this.platform = platform;
		this.stateMachine = stateMachine;
		this.callback = callback;
		this.dispatcher = dispatcher;
		Flag syncing = new Flag();
		// Syncing starts true only when the machine is already IN_PROGRESS.
		syncing.setValue(this.stateMachine.getState() == ChatState.IN_PROGRESS);
		this.syncingFlag = syncing;
		this.retryFlag = new Flag();
		this.doneFlag = new Flag();
		this.stateMachine.addObserver(this);
		dispatcher.getChangeRegistry().add(this);
	}

	/**
	 * A completed machine gets onReady queued at once; any other state is started instead.
	 */
	public final void resume() {
		if (this.stateMachine.getState() == ChatState.COMPLETED) {
			this.scheduleSync();
		} else {
			this.stateMachine.start();
		}

	}

	public final void detach() {
		this.callback = null;
	}

	private void scheduleSync() {
		this.dispatcher.submit(new NotifyCallbackTask(this));
	}

	/**
	 * Any change from the registry is queued as an onFailure notification.
	 */
	@Override
	public final void onChanged() {
		this.dispatcher.submit(new NotifyFailureTask(this));
	}

	public final void startSync() {
		this.dispatcher.submit(new SetFlagsTask(this));
	}

	public final void reset() {
		this.dispatcher.submit(new ResetTask(this));
	}

	public final ReadableFlag getSyncingFlag() {
		return this.syncingFlag;
	}

	public final ReadableFlag getRetryFlag() {
		return this.retryFlag;
	}

	public final ReadableFlag getDoneFlag() {
		return this.doneFlag;
	}

	@Override
	public final void onStateChanged(int state) {
		if (!this.platform.isOnline()) {
			this.reset();
			return;
		}

		// Case numbers come from StateSwitchMap.
		switch (StateSwitchMap.cases[state - 1]) {
			case 1:
			case 2:
				this.retryFlag.setValue(true);
				this.syncingFlag.setValue(false);
				return;
			case 3:
				this.syncingFlag.setValue(true);
				this.doneFlag.setValue(false);
				return;
			case 4:
				this.scheduleSync();
				break;
			default:
				break;
		}

	}
}
