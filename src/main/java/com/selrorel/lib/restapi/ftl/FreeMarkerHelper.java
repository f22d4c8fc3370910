/*
 * Renders FreeMarker templates into Java source files under one fixed directory below the working
 * directory. init must run first, because both process methods read templates through the
 * configuration it sets up. processMethod writes one <moduleName>Api.java from a list of method
 * descriptions, and processVo writes one bean class per VoInfo into vo/<lowercased module>/.
 */
package com.selrorel.lib.restapi.ftl;

import com.selrorel.lib.restapi.vo.core.MethodInfo;
import com.selrorel.lib.restapi.vo.core.VoInfo;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeMarkerHelper {

    /**
     * Templates are read from this root and generated files are written below it, so the ftl/
     * templates and the generated sources share one tree.
     */
    private static final String path = System.getProperty("user.dir") + "/restapi/src/main/java/com/selrorel/lib/restapi/";
    private Configuration cfg;

    public void init() throws Exception {
        cfg = new Configuration();
        cfg.setDirectoryForTemplateLoading(new File(path));
    }

    public void processMethod(String moduleName, List<MethodInfo> methods) throws Exception {
        Map map = new HashMap();
        map.put("moduleName", moduleName.toLowerCase());
        map.put("methods", methods);
        // The template sees the keys moduleName and methods; for example, module Work gives
        // moduleName "work" and the output file WorkApi.java.
        Template t = cfg.getTemplate("ftl/PropertyApi.ftl");
        File afile = new File(path + moduleName+"Api.java");
        Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(afile)));
        t.process(map, out);
    }

    public void processVo(String moduleName, VoInfo voInfo) throws Exception {
        Map map = new HashMap();
        map.put("moduleName", moduleName.toLowerCase());
        map.put("bean", voInfo);
        Template t = cfg.getTemplate("ftl/Vo.ftl");
        // The path is built from the lowercased module name and the bean name, so module Work with
        // bean Order gives vo/work/Order.java; the vo/work folder is not created here.
        File afile = new File(path + "vo/" +moduleName.toLowerCase() + "/" + voInfo.getName() + ".java");
        Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(afile)));
        t.process(map, out);
    }

}
