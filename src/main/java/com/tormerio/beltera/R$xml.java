/*
 * Maps nine xml entry names to fixed int identifiers that rise with the names' character order,
 * from 2132082689 to 2132082700, each above every value in R$string. The private constructor
 * prevents instantiation.
 */
package com.tormerio.beltera;

public final class R$xml {
  public static final int adcaffe_update_file_provider = 2132082689;

  public static final int bd_file_paths = 2132082691;

  public static final int gamingkeyboard_input_method = 2132082693;

  public static final int gdt_file_path = 2132082694;

  public static final int ksad_file_paths = 2132082695;

  public static final int mobad_provider_paths = 2132082696;

  public static final int network_security_config = 2132082697;

  public static final int router_upgrade_provider_paths = 2132082698;

  public static final int toutiao_adapter_file_paths = 2132082700;

  private R$xml() {}
}
