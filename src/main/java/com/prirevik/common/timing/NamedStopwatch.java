/*
 * Stopwatch whose start time is held per thread, so each thread times its own segment. stop
 * records from that thread's start to now into a recorder built through its public no-arg
 * constructor, and toString prints the name above the recorder's report.
 */
package com.prirevik.common.timing;

/**
 * Implementation of the Stopwatch interface that includes a name
 */

final class NamedStopwatch implements Stopwatch {
    
    private final String name;
    private TimeRecorder recorder;
    
    private final ThreadLocal<Long> startTime;
    
    NamedStopwatch(String name, Class<? extends TimeRecorder> recorderType) {
        startTime = new StartTimeHolder(this);
        this.name = name;
        recorder = TimerUtils.instantiate(TimerUtils.getNoArgConstructor(recorderType));
    }
    
    @Override
    public final void stop() {
        recorder.record(startTime.get(), System.nanoTime());
        TimerRegistry.deactivate(this);
    }
    
    @Override
    public final void start() {
        TimerRegistry.activate(this);
        startTime.set(System.nanoTime());
    }
    
    @Override
    public final String toString() {
        return name + "\n" + recorder.report();
    }
    
}
