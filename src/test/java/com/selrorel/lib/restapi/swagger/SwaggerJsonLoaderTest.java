/*
 * Runs SwaggerJsonLoader.main against a StubServer that serves a Swagger document for the "work"
 * group, then checks the generated WorkApi and VO sources as text and compiles them with the
 * system javac. The generator resolves its templates and output under user.dir. The test therefore
 * builds a temporary tree containing the two .ftl templates, points user.dir at it for the run and
 * restores it afterwards.
 */
package com.selrorel.lib.restapi.swagger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import server.JsonHandler;
import server.StubServer;

/** The API generator on a small Swagger document served on this machine. */
public class SwaggerJsonLoaderTest {

    @Test
    public void generatesApiAndVosThatCompile() throws Exception {
        String doc = new String(Files.readAllBytes(Paths.get("src/test/resources/swagger/work.json")), StandardCharsets.UTF_8);
        StubServer server = new StubServer();
        server.add(new JsonHandler() {
            {
                // Only a request with group=work gets the document; any other group gets an empty
                // JSON object.
                on("/v2/api-docs", request -> "work".equals(request.param("group")) ? doc : "{}");
            }
        }, "property.test.example");
        server.start();
        Path root = Files.createTempDirectory("gen");
        Path restapi = root.resolve("restapi/src/main/java/com/selrorel/lib/restapi");
        Files.createDirectories(restapi.resolve("ftl"));
        Files.createDirectories(restapi.resolve("vo/work"));
        // Copies just the API and VO templates into the temporary tree, at the path the generator
        // reads under user.dir.
        for (String ftl : new String[]{"PropertyApi.ftl", "Vo.ftl"}) {
            Files.copy(Paths.get("src/main/java/com/selrorel/lib/restapi/ftl", ftl), restapi.resolve("ftl/" + ftl));
        }
        String userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", root.toString());
        try {
            SwaggerJsonLoader.main(new String[0]);
            Path api = restapi.resolve("WorkApi.java");
            // Polls up to 100 times at 100 ms, about ten seconds, and stops once WorkApi.java
            // exists and ends with a closing brace and newline. The output is treated as finished
            // only then.
            for (int i = 0; i < 100 && !(Files.exists(api) && new String(Files.readAllBytes(api)).endsWith("}\n")); i++) {
                Thread.sleep(100);
            }
        } finally {
            // Restored in finally, so a failed run does not leave later code resolving paths
            // inside the temporary tree.
            System.setProperty("user.dir", userDir);
            server.stop();
        }
        String api = new String(Files.readAllBytes(restapi.resolve("WorkApi.java")), StandardCharsets.UTF_8);
        assertTrue(api, api.contains("@GET(\"/api/work/task/listTask\")"));
        assertTrue(api, api.contains("Observable<DataListValue<DutyVo>> listTask(@Query(\"staffId\") String staffId, @Query(\"pageSize\") Integer pageSize);"));
        assertTrue(api, api.contains("Observable<ReturnValue> finishTask(@Field(\"taskId\") Long taskId, @Field(\"score\") Double score);"));
        // Checks that a POST with no parameters still gets its comment block and an empty argument
        // list.
        assertTrue(api, api.contains("*/\n    @POST(\"/api/work/task/initTasks\")\n    Observable<ReturnValue> initTasks();"));
        String vo = new String(Files.readAllBytes(restapi.resolve("vo/work/DutyVo.java")), StandardCharsets.UTF_8);
        assertTrue(vo, vo.contains("protected List<DutyStepVo> steps;"));
        assertTrue(vo, vo.contains("public Map<String,String> getExtra()"));

        List<String> args = new ArrayList<>();
        // -proc:none turns off annotation processing, so only the generated sources and the test
        // classpath decide the outcome.
        args.add("-proc:none");
        args.add("-d");
        args.add(root.resolve("out").toString());
        args.add("-cp");
        args.add(System.getProperty("java.class.path"));
        args.add(restapi.resolve("WorkApi.java").toString());
        for (File file : restapi.resolve("vo/work").toFile().listFiles()) {
            args.add(file.getPath());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // javac.run returns 0 on success; diagnostics collected in errors become the assertion
        // message.
        assertEquals(errors.toString(), 0, javac.run(null, null, errors, args.toArray(new String[0])));
    }
}
