/*
 * Reports the current loader target as a fixed string, which is always "fabric".
 */
package architectury_inject_CobblemonExtraBalls_common_1f45dd12b7de45d4834e92963ddc6110_91329714d34140b5334f9bf75e0b900421950959a80c8cd6931f0a0e24e6c339common130SNAPSHOTdevjar;

public final class PlatformMethods {
  public static String getCurrentTarget() {
    return "fabric";
  }
}
