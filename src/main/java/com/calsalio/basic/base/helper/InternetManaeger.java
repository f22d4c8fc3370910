/*
 * Watches whether the network is reachable and reports each change. The constructor starts a
 * worker thread that holds a shared lock, opens a connection to a server URL, posts an RxBus event
 * and notifies observers when reachability changes, and then waits on the lock. A new check starts
 * only when another thread calls notifyAll on that lock. wakeup() starts a helper thread that does
 * this once per call, and loop() starts one that does it on a timer. release() clears the working
 * flag and wakes the threads so their loops can stop.
 */
package com.calsalio.basic.base.helper;

import com.calsalio.basic.base.RxBus;
import com.calsalio.basic.base.helper.ob.OInternetbservable;
import com.calsalio.basic.constact.AppGlobalHost;

import java.net.URL;
import java.net.URLConnection;

/**
 * InternetManaeger 网络监听
 */

public class InternetManaeger extends OInternetbservable implements Runnable {
    /**
     * Starts as true, so a successful first check posts nothing; only a failed first check fires
     * an event.
     */
    private boolean bHasInternet = true;
    private Thread inetThread = null;
    /**
     * Wait period in milliseconds for the looper thread; loop() replaces it only with values of
     * 3000 or more, so the 1000 default otherwise stays.
     */
    private int loopTime=1000;
    private boolean working=true;
    public static InternetManaeger instance=null;
    /**
     * Stays false while a connection attempt is in progress, so the looper does not notify during
     * that attempt.
     */
    private boolean onceOver=true;
    /**
     * A zero-length array used only as the monitor shared by the worker, wake and looper threads.
     */
    private byte[] lock=new byte[0];

    /**
     * Each construction starts its own checking thread, which runs one check at once; inetThread
     * is always null at this point.
     */
    public InternetManaeger() {
        if(inetThread==null){
            inetThread = new Thread(this, "interstatusthread");
            inetThread.start();//立即监测一次
        }
    }

    /**
     * Creates the shared instance lazily and checks again inside the class lock, so two racing
     * first callers still create only one.
     */
    public static InternetManaeger getInstnce(){
        if(instance==null){
            synchronized (InternetManaeger .class){
                if(instance==null){
                    instance=new InternetManaeger() ;
                }
            }
        }
        return  instance;
    }

    /**
     * 【联网】
     */
    @Override
    public void run() {
        synchronized (lock) {
            while(working){
                URLConnection urlCony=null;
                try {
                    URL url = new URL(AppGlobalHost.serverUrl("http://www.baidu.com"));
                    urlCony = url.openConnection();
                    // Both timeouts are 3000 ms, so an unreachable network fails each step in
                    // about three seconds instead of holding the lock indefinitely.
                    urlCony.setReadTimeout(3000);
                    urlCony.setConnectTimeout(3000);
                    onceOver=false;
                    urlCony.connect();
                    // Reading the date header forces the response to be fetched, so a server that
                    // accepts the connection but never answers also ends in the catch branch.
                    urlCony.getDate();
                    // Events fire only on a transition: 1 is sent when reachability returns and 2
                    // when it is lost.
                    if(!bHasInternet){
                        bHasInternet=true;
                        RxBus.getInstance().post("internet","internet is ok");
                        notifyObservers(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(bHasInternet){
                        bHasInternet=false;
                        RxBus.getInstance().post("nointernet","no internet");
                        notifyObservers(2);
                    }
                }finally {
                    onceOver=true;
                }
                try {
                    // Waiting releases the lock, which lets the wake or looper thread take it and
                    // call notifyAll to start the next check.
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private Thread wake;
    /**
     * The first call starts a thread that notifies once and then waits. Later calls interrupt that
     * thread, which ends its wait, so it loops and notifies again.
     */
    public void wakeup(){
        if(wake!=null){
            wake.interrupt();
        }else {
            wake=new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        while(true){
                            lock.notifyAll();
                            if(!working)break;
                            try {
                                lock.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            },"wakeup");
            wake.start();
        }
    }
    private Thread looper;
    /**
     * Values below 3000 are ignored. For example, loop(5000) sets a 5 s period, while loop(1000)
     * keeps the current one. Calls after the first interrupt the looper so it notifies at once.
     */
    public InternetManaeger loop(int loopTime){
        if(loopTime>=3000){
            this.loopTime = loopTime;
        }
        if(looper!=null){
            looper.interrupt();
        }else {
            looper=new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        while(true){
                            if(onceOver) {
                                lock.notifyAll();
                            }
                            if(!working)break;
                            try {
                                // The timed wait means the worker is woken about once every
                                // loopTime ms, read fresh on each pass.
                                lock.wait(InternetManaeger.this.loopTime);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            },"looper");
            looper.start();
        }
        return this;
    }

    /**
     * The flag is cleared before the wake-up, so every thread that wakes sees working == false and
     * leaves its loop.
     */
    public void release() {
        working=false;
        wakeup();
    }
}
