public class CountdownThread implements Runnable {
    /***************************************************************
     * Runs a countdown in its own thread, showing each number 
     * through the pongIt text effects, and starts a new round 
     * when the countdown reaches zero.
     ***************************************************************/
    int countdownNum;
    PongIt pongIt;
    Thread t;

    public CountdownThread(PongIt p){
        pongIt=p;
        // -1 marks no countdown; isCountingDown is true only above zero.
        countdownNum=-1;
        t=new Thread(this);
    }
    public CountdownThread(PongIt p, int countdown){
        this(p);
        runCountdown(countdown);
    }
    public void run(){
        // Example: 3 shows 3, 2, 1 a second apart, then starts the round. Zero or less starts it
        // at once.
        while(countdownNum>0){
            pongIt.textEffects.setSleepTime(1);
            pongIt.textEffects.launchText(countdownNum +"","black");
                while(pongIt.textEffects.isActive()){
                    Thread.yield();
                }
            try {Thread.sleep(1000);}catch (InterruptedException e){}   
            countdownNum--;
        }
        pongIt.newRound();
    }
    
    public void runCountdown(int countdown) {
        countdownNum=countdown;
        // A Thread starts only once, so a second runCountdown on the same object throws
        // IllegalThreadStateException.
        t.start();
    }
    public boolean isCountingDown(){
        return countdownNum>0;
    }
}
