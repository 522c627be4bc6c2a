// Stand-in for the GUI, a host program that is not in this repository; run by stubs/xivgui.exe. Two roles:
// - without -passPort=N, the running GUI that switches mode: GuiStandIn MODE X Y PASSWORD [GUI args...]
// - with -passPort=N, the GUI as the restart launches it: reads the parameters from the parent, reports
//   its arguments, password and window location in gui-standin.txt in its working directory, then acks.

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

import com.obtaren.launcher.LauncherUtils;
import com.obtaren.launcher.ModeGetter;
import com.obtaren.launcher.ParamsForChildProcess;

public class GuiStandIn {

    public static void main(String[] args) throws Exception {
        for (String arg : args) {
            if (arg.startsWith("-passPort=")) {
                readParamsFromParent(args, Integer.parseInt(arg.substring("-passPort=".length())));
                return;
            }
        }
        BasicConfigurator.configure();
        LauncherUtils.setMainArgs(Arrays.copyOfRange(args, 4, args.length));
        LauncherUtils.restartWithNewMode(ModeGetter.Mode.valueOf(args[0]),
                new ParamsForChildProcess(Integer.parseInt(args[1]), Integer.parseInt(args[2]), args[3]),
                Logger.getLogger(GuiStandIn.class));
    }

    private static void readParamsFromParent(String[] args, int port) throws Exception {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            String line = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
            LauncherUtils.setParamsForChildProcess(new ParamsForChildProcess(line));
            // the standard output is a pipe that the exiting parent closes: report to a file, before the ack ends it
            try (PrintWriter report = new PrintWriter("gui-standin.txt")) {
                report.println(String.join(" ", args) + " " + LauncherUtils.getAutoLoginPassword() + " "
                        + LauncherUtils.getWinLocationX() + " " + LauncherUtils.getWinLocationY());
            }
            new DataOutputStream(socket.getOutputStream()).writeBoolean(true);
        }
    }
}
