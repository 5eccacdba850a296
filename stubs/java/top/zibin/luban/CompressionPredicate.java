// Stand-in for Luban's CompressionPredicate: false means the file is passed through uncompressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
