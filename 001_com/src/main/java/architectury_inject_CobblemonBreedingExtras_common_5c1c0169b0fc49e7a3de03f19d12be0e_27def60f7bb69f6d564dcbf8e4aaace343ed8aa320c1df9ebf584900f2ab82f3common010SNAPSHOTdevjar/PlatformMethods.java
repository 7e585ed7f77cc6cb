/*
 * Reports the mod loader this build targets, always as the fixed string "fabric".
 */
package architectury_inject_CobblemonBreedingExtras_common_5c1c0169b0fc49e7a3de03f19d12be0e_27def60f7bb69f6d564dcbf8e4aaace343ed8aa320c1df9ebf584900f2ab82f3common010SNAPSHOTdevjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
