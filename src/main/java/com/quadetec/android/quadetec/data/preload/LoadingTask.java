package com.quadetec.android.quadetec.data.preload;

/**
 * The preload alarm's work: download the list and its files (WorkerTask), then apply them
 * (ApplyTask).
 */
class LoadingTask implements Runnable {
	final DataPreloadTask owner;

	LoadingTask(DataPreloadTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.active = true;
		new WorkerTask(owner).run();
		new ApplyTask(owner).run();
		owner.finished = true;
		owner.active = false;
	}
}
