#!/usr/bin/env python3
"""Ratchet: find the largest set of first-commit files (src/main/java + src/pending/java) that
(with stubs/ and the generated R), by compiling a scratch copy and dropping erroring files until
green. Prints the files to move to src/pending. Usage: ratchet.py ROOT GEN_R_DIR [--apply]"""
import fcntl, os, re, shutil, subprocess, sys, time
ROOT, GEN = os.path.abspath(sys.argv[1]), sys.argv[2]
if "--apply-last" in sys.argv:  # move the files the last run in RATCHET_DIR found, without compiling again
    W0 = os.environ.get("RATCHET_DIR", "/tmp/ratchet")
    for name, a, b in (("to_pending.txt", "main", "pending"), ("to_main.txt", "pending", "main")):
        for rel in filter(None, open(f"{W0}/{name}").read().split("\n")):
            if not os.path.exists(f"{ROOT}/src/{a}/java/{rel}"): continue
            dst = f"{ROOT}/src/{b}/java/{rel}"; os.makedirs(os.path.dirname(dst), exist_ok=True)
            if subprocess.run(["git", "-C", ROOT, "mv", f"src/{a}/java/{rel}", dst], capture_output=True).returncode:
                shutil.move(f"{ROOT}/src/{a}/java/{rel}", dst)
    sys.exit(0)
APPLY = "--apply" in sys.argv
ONLY = [a.split("=",1)[1].split(",") for a in sys.argv if a.startswith("--only=")]
ONLY = ONLY[0] if ONLY else None
M2 = os.path.expanduser("~/.m2/repository")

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
PLUG = [f"{M2}/org/jetbrains/kotlin/kotlin-serialization-compiler-plugin-embeddable/2.1.21/kotlin-serialization-compiler-plugin-embeddable-2.1.21.jar",
        f"{M2}/org/jetbrains/kotlin/kotlin-parcelize-compiler/2.1.21/kotlin-parcelize-compiler-2.1.21.jar"]
W = os.environ.get("RATCHET_DIR", "/tmp/ratchet")
shutil.rmtree(W, ignore_errors=True)
SRC = f"{W}/src"
shutil.copytree(f"{ROOT}/src/main/java", f"{SRC}/main")
PENDING = f"{ROOT}/src/pending/java"
# extra copies of a class that stands twice: they stay in pending and are not compiled
EXCLUDE = set(open(f"{ROOT}/src/pending/extra-copies.txt").read().split()) if os.path.exists(f"{ROOT}/src/pending/extra-copies.txt") else set()
in_pending = set()
if os.path.isdir(PENDING):
    for d, _, fs in os.walk(PENDING):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), PENDING)
            if ONLY and not any(rel.startswith(p) for p in ONLY): continue
            if rel in EXCLUDE: continue
            if not os.path.exists(f"{SRC}/main/{rel}"):
                in_pending.add(rel)
                os.makedirs(os.path.dirname(f"{SRC}/main/{rel}"), exist_ok=True)
                shutil.copy(os.path.join(d, f), f"{SRC}/main/{rel}")
if os.path.isdir(f"{ROOT}/stubs"): shutil.copytree(f"{ROOT}/stubs", f"{SRC}/stubs")
if GEN == "auto":  # link R from the current res into the scratch folder
    subprocess.run(["bash", f"{ROOT}/app/aapt2-link.sh", ROOT, f"{W}/apptarget", f"{ROOT}/libs/target/aar"], check=True)
    GEN = f"{W}/apptarget/generated-sources/r"
shutil.copytree(GEN, f"{SRC}/gen")

def slot():
    """One of three compile slots, shared by everyone running this script (memory)."""
    while True:
        for i in range(3):
            f = open(f"/tmp/ratchet-slot-{i}", "w")
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB); return f
            except OSError:
                f.close()
        time.sleep(2)
dropped = set()
LOG = open(f"{W}/errors.txt", "w")  # every round's compiler output   # paths relative to SRC

def files(ext):
    out = []
    for d, _, fs in os.walk(SRC):
        out += [os.path.join(d, f) for f in fs if f.endswith(ext)]
    return out

def drop(paths):
    n = 0
    for p in paths:
        p = os.path.realpath(p)
        if p.startswith(SRC) and os.path.exists(p):
            rel = os.path.relpath(p, SRC)
            if rel.startswith("gen/"): continue
            dropped.add(rel); os.remove(p); n += 1
    return n

def kotlin():
    out = f"{W}/kout"; shutil.rmtree(out, ignore_errors=True)
    kts = files(".kt")
    if not kts: return []
    args = ["java", "-Xmx6g", "-cp", KCP, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-d", out,
            "-cp", CP, "-jvm-target", "17", "-no-stdlib", "-no-reflect", "-nowarn", "-Xnullability-annotations=@android.annotation:ignore", "-Xjvm-default=all-compatibility", "-Xmulti-platform=false"]
    args += [f"-Xplugin={p}" for p in PLUG] + [f"{SRC}/main", f"{SRC}/stubs", f"{SRC}/gen"]
    args = [a for a in args if a != "-Xmulti-platform=false"]
    args = [a for a in args if not (a.endswith("/stubs") and not os.path.isdir(a))]
    lock = slot(); t = time.time(); r = subprocess.run(args, capture_output=True, text=True); lock.close()
    LOG.write(r.stderr)
    errs = set(m.group(1) for m in re.finditer(r"^(\S+?\.kt):\d+:\d+: error", r.stderr, re.M))
    print(f"kotlin: {len(kts)} files, {len(errs)} with errors, rc={r.returncode}, {time.time()-t:.0f}s", flush=True)
    if r.returncode and not errs:
        print(r.stderr[-3000:]); sys.exit(1)
    return errs

def java():
    out = f"{W}/jout"; shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    js = files(".java")
    open(f"{W}/jfiles", "w").write("\n".join(js))
    args = ["javac", "-J-Xmx4g", "-d", out, "-cp", CP + ":" + f"{W}/kout", "-Xmaxerrs", "1000000", "-nowarn",
            "-proc:none", "-implicit:none", "-encoding", "UTF-8", "--release", "17", f"@{W}/jfiles"]
    lock = slot(); t = time.time(); r = subprocess.run(args, capture_output=True, text=True); lock.close()
    LOG.write(r.stderr)
    errs = set(m.group(1) for m in re.finditer(r"^(\S+?\.java):\d+: error", r.stderr, re.M))
    print(f"java: {len(js)} files, {len(errs)} with errors, rc={r.returncode}, {time.time()-t:.0f}s", flush=True)
    if r.returncode and not errs:
        print(r.stderr[-3000:]); sys.exit(1)
    return errs

while True:
    while True:
        e = kotlin()
        if not e: break
        drop(e)
    e = java()
    if not e: break
    drop(e)
main = sorted(p[5:] for p in dropped if p.startswith("main/"))
stubs = sorted(p for p in dropped if p.startswith("stubs/"))
to_pending = [r for r in main if r not in in_pending]
to_main = sorted(r for r in in_pending if "main/" + r not in dropped)
open(f"{W}/to_pending.txt", "w").write("\n".join(to_pending) + "\n")
open(f"{W}/to_main.txt", "w").write("\n".join(to_main) + "\n")
print(f"failing: {len(main)}; main -> pending: {len(to_pending)}; pending -> main: {len(to_main)}; stubs that fail: {stubs}")
def move(rel, a, b):
    dst = f"{ROOT}/src/{b}/java/{rel}"
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    if subprocess.run(["git", "-C", ROOT, "mv", f"src/{a}/java/{rel}", f"src/{b}/java/{rel}"], capture_output=True).returncode:
        shutil.move(f"{ROOT}/src/{a}/java/{rel}", dst)
if APPLY:
    for rel in to_pending: move(rel, "main", "pending")
    for rel in to_main: move(rel, "pending", "main")
