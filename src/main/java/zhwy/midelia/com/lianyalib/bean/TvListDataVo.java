package zhwy.midelia.com.lianyalib.bean;

/** Answer of the TV channel list call: the same body as Tv. */
public class TvListDataVo extends Tv {
}
