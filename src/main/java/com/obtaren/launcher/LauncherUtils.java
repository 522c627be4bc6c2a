/*
 * Holds process-wide static state for the GUI, namely the original main arguments and any
 * parameters received from a parent process, and restarts the GUI in another mode.
 * restartWithNewMode opens a one-connection loopback server socket, waits for its listener thread
 * to start, launches the GUI executable with the original arguments plus the port and target mode,
 * and then waits. The listener sends the serialized parameters to whoever connects, waits for a
 * one-byte acknowledgement and exits the VM. The current process therefore ends either from that
 * thread or from the finally block in restartWithNewMode.
 */
package com.obtaren.launcher;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.apache.log4j.Logger;

/**
 * Misc GUI utilities
 */
public class LauncherUtils {

    /**
     * Overwritten by each startSocketServer call; the anonymous listener reads it through this
     * field.
     */
    private static ServerSocket welcomeSocket;

    private static Thread listeningThread;

    /**
     * Must be set through setMainArgs before restartWithNewMode, which passes it to Arrays.asList.
     */
    private static String[] mainArgs = null;
    private static ParamsForChildProcess paramsFromParent = null;

    public static void setMainArgs(String[] args) {
        mainArgs = args;
    }

    public static String[] getMainArgs() {
        return mainArgs;
    }

    public static void setParamsForChildProcess(ParamsForChildProcess params) {
        paramsFromParent = params;
    }

    public static ParamsForChildProcess getParentProcessParams() {
        return paramsFromParent;
    }

    // get the password for autologin if such password was passed from the parent GUI process.
    public static String getAutoLoginPassword() {
        return paramsFromParent == null? null : paramsFromParent.getPass();
    }

    /**
     * Returns -1 when no parent parameters were set, the same default that ParamsForChildProcess
     * uses.
     */
    public static int getWinLocationX() {
        if (paramsFromParent == null)
            return -1;
        return paramsFromParent.getWinLocationX();
    }

    public static int getWinLocationY() {
        if (paramsFromParent == null)
            return -1;
        return paramsFromParent.getWinLocationY();
    }

    public static void restartWithNewMode(ModeGetter.Mode targetGUIMode, final ParamsForChildProcess params, final Logger log) {
       final String workingDir = System.getProperty("user.dir");

       // Counted down once the listener thread starts, or immediately if the socket cannot be
       // opened, so the await below cannot block forever.
       final CountDownLatch latch = new CountDownLatch(1);
       // Is -1 when the server socket could not be opened, and the child then receives
       // "-passPort=-1".
       int passPort = startSocketServer(params, latch, log);
        try {
            // An interrupt is swallowed and the restart still goes ahead.
            latch.await();
        } catch (InterruptedException e1) {
            // ignore
        }

       final String processPath = workingDir + File.separator + LauncherConstants.GUI_PROCESS_NAME;
        List<String> command = new ArrayList<String>();
        command.add(processPath);
        command.addAll(Arrays.asList(LauncherUtils.getMainArgs()));
        command.add("-passPort=" + passPort);
        // The enum prints its name, for example "-targetMode=server".
        command.add("-targetMode=" + targetGUIMode);

       ProcessBuilder pb = new ProcessBuilder(command);
       log.warn("restarting GUI: " + processPath);
 try {
            pb.start();
            // Keeps this process alive while the child connects; the listener thread may end the
            // VM sooner through its own System.exit.
            Thread.sleep(18000);
            log.info("done waiting for 18 secs after launching process");
        } catch (Exception e) {
               log.error("Restart with credentials failed. Could not write credentials.", e);
               return;
        } finally {

            // Runs even after the return in the catch, so the VM exits whether or not the launch
            // succeeded.
            System.exit(0);
        }

   }

    private static int startSocketServer(final ParamsForChildProcess params, final CountDownLatch latch, final Logger log) {
        try {
            // Port 0 lets the OS pick a free port, the backlog is 1, and binding to loopback means
            // only local processes can connect.
            welcomeSocket  = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            final int welcomePort =  welcomeSocket.getLocalPort();
            log.info("starting server socket on welcome port " + welcomePort);
            Runnable startListen = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Released before accept, so the latch only shows that the thread is
                        // running, not that the socket is already accepting.
                        latch.countDown();
                        Socket connectionSocket = welcomeSocket.accept();
                        DataOutputStream outToClient = new DataOutputStream(connectionSocket.getOutputStream());
                        // writeBytes writes only the low 8 bits of each char.
                        outToClient.writeBytes(params.serialize());
                        outToClient.flush();
                        // socket is closed since we exit the VM, but... wait for ack to ensure that the other side read the input.
                        DataInputStream dis = new DataInputStream(connectionSocket.getInputStream());
                        // Blocks until the child sends a byte; if the child closes first an
                        // IOException is logged and this thread ends without exiting the VM.
                        boolean ack = dis.readBoolean();
                        log.info("exiting after password was passed with ack " + ack);
                        System.exit(0);
                    } catch (IOException e) {
                        log.error("Could not write password to sub process", e);
                    }

                }
            };
            listeningThread = new Thread(startListen, "ServerSocketPassPort");
            listeningThread.start();

            return welcomePort;
        } catch (IOException e) {
            latch.countDown();
            return -1;
        }
    }
}
