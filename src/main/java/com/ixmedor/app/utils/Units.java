/*
 * Enumerations for byte size units and duration units; the trailing comments give each scale.
 */
package com.ixmedor.app.utils;

/**
 * 计量单位相关
 */
public class Units {
  /**字节大小**/
  public enum SizeUnit {
    BYTE,//1
    KB,//1024
    MB,//1024*1024
    GB//1024*1024*1024
  }
  
  /**持续时长**/
  public enum DurationUnit{
    MSEC,//毫秒
    SEC,//秒
    MIN,//分
    HOUR,//小时
    DAY;//天
  }
}
