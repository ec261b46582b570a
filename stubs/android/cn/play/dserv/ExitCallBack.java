/* Stand-in for the telecom SDK's exit callback interface. */
package cn.play.dserv;

public interface ExitCallBack {
    void exit();

    void cancel();
}
