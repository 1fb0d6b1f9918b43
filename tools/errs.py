#!/usr/bin/env python3
"""Compile src/main/java + src/pending/java together once (Kotlin, then javac on all Java against the Kotlin output
that could be produced) and count unresolved names. Usage: errs.py [OUTDIR]"""
import os, re, shutil, subprocess, sys, collections, fcntl, time
W = sys.argv[1] if len(sys.argv) > 1 else "/tmp/errs"
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__))); M2 = os.path.expanduser("~/.m2/repository")

def classpaths(root):
    """The app's compile class path and the Kotlin compiler's, cached in /tmp (after `mvn install`)."""
    if not os.path.exists("/tmp/cp.txt"):
        subprocess.run(["mvn", "-q", "-B", "-f", f"{root}/app/pom.xml", "dependency:build-classpath",
                        "-Dmdep.outputFile=/tmp/cp.txt", "-Dmdep.includeScope=compile"], check=True)
    if not os.path.exists("/tmp/kcp.txt"):
        os.makedirs("/tmp/kc", exist_ok=True)
        open("/tmp/kc/pom.xml", "w").write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
            '<groupId>x</groupId><artifactId>kc</artifactId><version>1</version><dependencies><dependency>'
            '<groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>'
            '<version>2.1.21</version></dependency></dependencies></project>')
        subprocess.run(["mvn", "-q", "-B", "-f", "/tmp/kc/pom.xml", "dependency:build-classpath",
                        "-Dmdep.outputFile=/tmp/kcp.txt"], check=True)
    return open("/tmp/kcp.txt").read().strip(), open("/tmp/cp.txt").read().strip()
KCP, CP = classpaths(ROOT)
shutil.rmtree(W, ignore_errors=True); SRC = f"{W}/src"
shutil.copytree(f"{ROOT}/src/main/java", SRC)
EXCLUDE = set(open(f"{ROOT}/src/pending/extra-copies.txt").read().split()) if os.path.exists(f"{ROOT}/src/pending/extra-copies.txt") else set()
for d, _, fs in os.walk(f"{ROOT}/src/pending/java"):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), f"{ROOT}/src/pending/java")
        if rel in EXCLUDE: continue
        os.makedirs(os.path.dirname(f"{SRC}/{rel}"), exist_ok=True); shutil.copy(os.path.join(d, f), f"{SRC}/{rel}")
PLUG = [f"{M2}/org/jetbrains/kotlin/kotlin-serialization-compiler-plugin-embeddable/2.1.21/kotlin-serialization-compiler-plugin-embeddable-2.1.21.jar",
        f"{M2}/org/jetbrains/kotlin/kotlin-parcelize-compiler/2.1.21/kotlin-parcelize-compiler-2.1.21.jar"]
gen = f"{ROOT}/app/target/generated-sources/r"
args = ["java", "-Xmx10g", "-cp", KCP, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-d", f"{W}/kout", "-cp", CP,
        "-jvm-target", "17", "-no-stdlib", "-no-reflect", "-nowarn", "-Xnullability-annotations=@android.annotation:ignore", "-Xjvm-default=all-compatibility"] + [f"-Xplugin={p}" for p in PLUG] + [SRC, f"{ROOT}/stubs", gen]
def slot():
    """One of the three compile slots that tools/ratchet.py uses too (memory)."""
    while True:
        for i in range(3):
            f = open(f"/tmp/ratchet-slot-{i}", "w")
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB); return f
            except OSError:
                f.close()
        time.sleep(2)
lock = slot(); r = subprocess.run(args, capture_output=True, text=True); lock.close()
open(f"{W}/kotlin.txt", "w").write(r.stderr)
js = []
for d, _, fs in os.walk(SRC):
    js += [os.path.join(d, f) for f in fs if f.endswith(".java")]
open(f"{W}/jfiles", "w").write("\n".join(js)); os.makedirs(f"{W}/jout", exist_ok=True)
j = subprocess.run(["javac", "-J-Xmx4g", "-d", f"{W}/jout", "-cp", CP + f":{ROOT}/app/target/classes", "-Xmaxerrs", "1000000",
                    "-nowarn", "-proc:none", "-implicit:none", "-encoding", "UTF-8", "--release", "17", f"@{W}/jfiles"],
                   capture_output=True, text=True)
open(f"{W}/java.txt", "w").write(j.stderr)
per = collections.Counter(m.group(1).replace(SRC + "/", "") for m in re.finditer(r"^(\S+?\.(?:kt|java)):\d+(?::\d+)?: error", r.stderr + j.stderr, re.M))
open(f"{W}/per-file.txt", "w").write("".join(f"{n}\t{f}\n" for f, n in sorted(per.items())))
c = collections.Counter(re.findall(r"error: unresolved reference '([^']+)'", r.stderr))
files = collections.defaultdict(set)
for m in re.finditer(r"^(\S+?\.kt):\d+:\d+: error: unresolved reference '([^']+)'", r.stderr, re.M):
    files[m.group(2)].add(m.group(1))
print("KOTLIN unresolved (name, occurrences, files):")
for k, v in sorted(c.items(), key=lambda kv: -len(files[kv[0]]))[:80]:
    print(f"  {k}\t{v}\t{len(files[k])}")
