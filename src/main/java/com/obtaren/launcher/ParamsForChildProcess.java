/*
 * Carries the window position and password from the parent GUI to the child GUI, converted to and
 * from the single text line "x y password" that LauncherUtils sends over the socket.
 */
package com.obtaren.launcher;

/**
 * parameters that the GUI that wrote can pass to the GUI that 'reads' them
 */
public class ParamsForChildProcess {
    /**
     * The -1 defaults mark a position that was never set.
     */
    int winLocationX = -1;
    int winLocationY = -1;
    String pass;

    /**
     * Example: "10 20 my pass\n" trims to "10 20 my pass", and the split limit of 3 gives x=10,
     * y=20 and pass "my pass", so spaces inside the password survive. Fewer than three tokens
     * throws ArrayIndexOutOfBoundsException, and non-numeric coordinates throw
     * NumberFormatException.
     */
    public ParamsForChildProcess(String serializedParams){
        serializedParams = serializedParams.trim();
        String[] split = serializedParams.split(" ", 3);  // serialize as "x y password"
        setWinLocationX(Integer.parseInt(split[0]));
        setWinLocationY(Integer.parseInt(split[1]));
        setPass(split[2]);

    }
    public ParamsForChildProcess(int winLocationX, int winLocationY, String pass){
        this.winLocationX = winLocationX;
        this.winLocationY = winLocationY;
        this.pass = pass;
    }

    public int getWinLocationX() {
        return winLocationX;
    }

    public void setWinLocationX(int winLocationX) {
        this.winLocationX = winLocationX;
    }

    public int getWinLocationY() {
        return winLocationY;
    }

    public void setWinLocationY(int winLocationY) {
        this.winLocationY = winLocationY;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    @Override
    public String toString() {
        // Reports only the password length, never its text.
        return "pass length = " + pass.length() +  " winX=" + getWinLocationX() + " winY=" + getWinLocationY();
    }

    public String serialize() {
        // The trailing newline ends the message, and the parsing constructor trims it off again.
        return "" + winLocationX + " " +  winLocationY + " " + pass + "\n";
    }
}
