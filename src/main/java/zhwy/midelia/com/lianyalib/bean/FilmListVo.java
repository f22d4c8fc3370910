package zhwy.midelia.com.lianyalib.bean;

/** Answer of the film list (vod) call: the same body as NetFilm. */
public class FilmListVo extends NetFilm {
}
