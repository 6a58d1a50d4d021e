/*
 * Holds the app's C2D_MESSAGE permission name as a string constant for code that needs it.
 */
package jp.co.cyvabex.Hitnumber;

/** 
 * 自動生成されたクラスファイルは編集しないでください。
 * リソース名を変更または追加およびアプリケーションを
 * ビルドすると、このファイルは再生成されます。
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jp.co.cyvabex.Hitnumber.permission.C2D_MESSAGE";
    }
}
